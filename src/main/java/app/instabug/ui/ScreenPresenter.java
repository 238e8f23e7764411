/*
 * Presenter bound to a ScreenView through its base presenter, adding no behavior.
 */
package app.instabug.ui;

import com.instabug.library.core.ui.BasePresenter;

public final class ScreenPresenter extends BasePresenter<ScreenView> {
    public ScreenPresenter(ScreenView view) {
        super(view);
    }
}
