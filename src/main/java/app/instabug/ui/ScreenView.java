/*
 * View contract for a fragment-backed screen that looks up localized strings and toggles a loading
 * indicator.
 */
package app.instabug.ui;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;

public interface ScreenView extends BaseContract.View<Fragment> {
    String getLocalizedString(int stringRes);

    void hideLoading();

    void showLoading();
}
