/*
 * Holds one process-wide host name and builds HTTPS endpoint URLs from it. Every getter reads host
 * when it is called, so setHost must run before any URL is built, and strings built earlier keep
 * the old host.
 */
package dranonor.travel.passenger.api;

public final class ApiUrls {
    private ApiUrls() {
    }

    public static final String PROTOCOL = "https://";
    private static String host = "";

    public static void setHost(String host) {
        ApiUrls.host = host;
    }

    public static String getHost() {
        return host;
    }

    public static String getBaseUrl() {
        return PROTOCOL + host + "/";
    }

    public static String getAndroidConfigUrl() {
        return PROTOCOL + host + "/api/pass/config/android";
    }

    public static String getPassApiUrl() {
        return PROTOCOL + getHost() + "/api/pass/";
    }

    public static String getPassApiRootUrl() {
        return PROTOCOL + getHost() + "/api/pass/";
    }

    public static String getTokenOrderUrl() {
        return PROTOCOL + getHost() + "/api/pass/token/order/";
    }

    public static String getPassServiceUrl() {
        return PROTOCOL + getHost() + "/api/pass/";
    }

    public static String getTokenOrderServiceUrl() {
        return PROTOCOL + getHost() + "/api/pass/token/order/";
    }

}
