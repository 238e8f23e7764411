/*
 * Receives either a finished Bitmap or the error that prevented one.
 */
package app.bitmaps;

import android.graphics.Bitmap;

public interface BitmapCallback {
    void onBitmapReady(Bitmap bitmap);
    void onError(Throwable error);
}
