package app.reporting.preview;

import android.graphics.Bitmap;

/**
 * Receives the decrypted bitmap on the main thread, hides the progress indicator, then hands the
 * image to the view to display.
 */
public final class PreviewBitmapConsumer implements io.reactivex.functions.Consumer {
    public final PreviewView2 view;

    public PreviewBitmapConsumer(PreviewView2 previewView2) {
        this.view = previewView2;
    }

    @Override
    public final void accept(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        this.view.setLoading(false);
        this.view.showScreenshot(bitmap);
    }
}
