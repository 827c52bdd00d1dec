package app.network;

/**
 * The API address, one setting: the Java system property nbc.api.url, by default the address the
 * app names. ApiServiceFactory, App and the upload helper read it here.
 */
public final class ApiConfig {
    public static final String DEFAULT_BASE_URL = "http://203.0.113.10:18041/app/api/";

    private ApiConfig() {
    }

    public static String baseUrl() {
        return System.getProperty("nbc.api.url", DEFAULT_BASE_URL);
    }
}
