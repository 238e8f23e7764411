package app.reporting.preview;

import com.instabug.library.core.ui.BasePresenter;

/**
 * disposable holds the pending decrypt subscription, which the fragment disposes in onDestroy.
 */
public final class PreviewPresenter extends BasePresenter<PreviewView2> {
    public jo.f_2 disposable;

    public PreviewPresenter(PreviewView2 previewView2) {
        super(previewView2);
    }
}
