/*
 * Reports whether a URL contains any of three fixed API endpoint strings, matched as substrings
 * anywhere in the URL.
 */
package app.net.upload;

public final class UrlValidator {
    public static boolean isInstabugUrl(String url) {
        return url.contains("https://api.instabug.com/api/sdk/v3")
                || url.contains("https://api-apm.instabug.com/api/sdk/v3")
                || url.contains("monitoring.instabug.com");
    }
}
