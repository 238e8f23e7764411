/*
 * Implements BitmapCallback with both methods left empty, so every result and error is ignored.
 */
package app.bitmaps;

import android.graphics.Bitmap;

public class EmptyBitmapCallback implements BitmapCallback {

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {

    }
}
