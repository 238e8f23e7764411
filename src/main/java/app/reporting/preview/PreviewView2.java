/*
 * Declares the three view callbacks the preview consumers use: toggle loading, display the
 * decrypted bitmap, or go back.
 */
package app.reporting.preview;

import android.graphics.Bitmap;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface PreviewView2 extends BaseContract.View<Fragment> {
    void goBack();

    void setLoading(boolean loading);

    void showScreenshot(Bitmap bitmap);
}
