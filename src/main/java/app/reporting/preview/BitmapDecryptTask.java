/*
 * Wraps decryption of a stored screenshot in a Callable, so the preview fragment can run it on an
 * RxJava background scheduler.
 */
package app.reporting.preview;

import com.instabug.library.visualusersteps.VisualUserStepsHelper;

import java.util.concurrent.Callable;

public final class BitmapDecryptTask implements Callable {
    public final String encryptedPath;

    public BitmapDecryptTask(String encryptedPath) {
        this.encryptedPath = encryptedPath;
    }

    @Override
    public final Object call() {
        return VisualUserStepsHelper.decryptBitmap(this.encryptedPath);
    }
}
