/*
 * Holds the title, screenshot location and screen name for one preview. Kotlin's null checks make
 * the constructor throw at once if any argument is null, so the fields are never null.
 */
package app.reporting.preview;

public final class PreviewArgs {
    public final String title;
    public final String screenshotUri;
    public final String screenName;

    public PreviewArgs(String title, String screenShotUri, String screenName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(title, "title");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenShotUri, "screenShotUri");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(screenName, "screenName");
        this.title = title;
        this.screenshotUri = screenShotUri;
        this.screenName = screenName;
    }
}
