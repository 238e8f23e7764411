package app.reporting.preview;

/**
 * Immutable arguments for the screenshot preview, read from the fragment's bundle.
 */
public final class PreviewArgs {
    public final String title;
    public final String screenshotUri;
    public final String screenName;

    public PreviewArgs(String title, String screenShotUri, String screenName) {
        n8.e_2.u(title, "title");
        n8.e_2.u(screenShotUri, "screenShotUri");
        n8.e_2.u(screenName, "screenName");
        this.title = title;
        this.screenshotUri = screenShotUri;
        this.screenName = screenName;
    }
}
