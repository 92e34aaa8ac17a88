/*
 * Process-wide mutable settings: debug starts true, url and name null, version 0.
 */
package dranonor.travel.base;

public class AppConfig {

    public static boolean debug=true;   //是否Debug模式

    public static String url;

    public static String name;

    public static int version;
}
