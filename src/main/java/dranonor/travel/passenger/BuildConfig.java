package dranonor.travel.passenger;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dranonor.passenger";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1030102;
  public static final String VERSION_NAME = "1.3.1.2";
}
