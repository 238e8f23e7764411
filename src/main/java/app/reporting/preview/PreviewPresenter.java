package app.reporting.preview;

import com.instabug.library.core.ui.BasePresenter;

/**
 * disposable holds the pending decrypt subscription, which the fragment disposes in onDestroy.
 */
public final class PreviewPresenter extends BasePresenter<PreviewView2> {
    public io.reactivex.disposables.Disposable disposable;
    /** BasePresenter's view reference, readable by the fragment (the SDK keeps it protected). */
    public final java.lang.ref.WeakReference<PreviewView2> view = super.view;

    public PreviewPresenter(PreviewView2 previewView2) {
        super(previewView2);
    }
}
