package app.reporting.preview;

import com.instabug.library.util.InstabugSDKLogger;

/**
 * Handles a failed screenshot decryption by logging the error message under the IBG-BR tag. It
 * then asks the view to go back, which closes the preview.
 */
public final class PreviewErrorConsumer implements io.reactivex.functions.Consumer {
    public final PreviewView2 view;

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        InstabugSDKLogger.e("IBG-BR", "Error: " + error.getMessage() + ", while previewing bitmap");
        this.view.goBack();
    }

    public PreviewErrorConsumer(PreviewView2 previewView2) {
        this.view = previewView2;
    }
}
