/*
 * Shows a preview of one encrypted screenshot during bug reporting. onAttach captures the host
 * activity as the reporting callback. onCreate reads the title, screen name and uri arguments into
 * PreviewArgs and swaps the toolbar title. initViews then starts decryption on the io scheduler
 * and delivers the result on the main thread. The presenter holds the subscription, so onDestroy
 * can dispose of it and restore the saved toolbar title. The success consumer hides the spinner
 * and shows the bitmap; the error consumer logs the failure and navigates back.
 */
package app.reporting.preview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.instabug.bug.R;
import com.instabug.bug.view.reporting.ReportingContainerActivity;
import com.instabug.library.core.ui.InstabugBaseFragment;

import io.reactivex.plugins.RxJavaPlugins;

@SuppressLint({"ERADICATE_FIELD_NOT_INITIALIZED"})
public class BitmapPreviewFragment extends InstabugBaseFragment<PreviewPresenter> implements View.OnClickListener, PreviewView2 {
    public com.instabug.bug.view.BugReportingActivityCallback reportingListener;
    public String savedReportName;
    public ImageView previewImage;
    public ProgressBar progressBar;
    public PreviewArgs previewArgs;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Only activities that implement the callback are captured. Otherwise the listener stays
        // null, and onCreate and onDestroy skip all toolbar changes.
        if (getActivity() instanceof com.instabug.bug.view.BugReportingActivityCallback) {
            try {
                this.reportingListener = (com.instabug.bug.view.BugReportingActivityCallback) getActivity();
            } catch (Exception e) {
                throw new RuntimeException("Must implement BugReportingActivityCallBack");
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        this.presenter = new PreviewPresenter(this);
        // Without arguments, previewArgs stays null, so initViews sets no content description and
        // starts no decryption.
        if (getArguments() != null) {
            BaseBundle arguments = getArguments();
            String title = arguments.getString("title", "");
            String screenName = arguments.getString("screen_name", "");
            String screenshotUri = arguments.getString("uri", "");
            this.previewArgs = new PreviewArgs(title, screenshotUri, screenName);
        }
        if (this.reportingListener != null) {
            // Keeps the current title, so onDestroy can put it back after the preview closes.
            this.savedReportName = this.reportingListener.getToolbarTitle();
            if (this.previewArgs != null) {
                this.reportingListener.setToolbarTitle(this.previewArgs.title);
            }
            this.reportingListener.setToolbarUpIconBack();
        }
    }

    @Override
    public final int getLayout() {
        return R.layout.ibg_bug_fragment_repro_step_preview;
    }

    @Override
    public final void initViews(View view, Bundle bundle) {
        if (getActivity() instanceof ReportingContainerActivity) {
            ((ReportingContainerActivity) getActivity()).setToolbarNavigationContentDescription(R.string.feature_request_go_back);
        }
        view.setOnClickListener(this);
        this.previewImage = (ImageView) findViewById(R.id.step_preview);
        this.progressBar = (ProgressBar) findViewById(R.id.step_preview_prgressbar);
        PreviewPresenter previewPresenter = (PreviewPresenter) this.presenter;
        if (this.previewImage != null) {
            // Visibility 4 is INVISIBLE, so no empty image shows while the bitmap decrypts;
            // showScreenshot later sets it to 0, which is VISIBLE.
            this.previewImage.setVisibility(4);
            if (this.previewArgs != null) {
                // Drops the word Image from the screen name; for example, "HomeImage" becomes the
                // description "Home".
                this.previewImage.setContentDescription(this.previewArgs.screenName.replace("Image", ""));
            }
        }
        if (this.previewArgs != null && previewPresenter != null) {
            String screenshotUri = this.previewArgs.screenshotUri;
            // The presenter keeps only a weak reference to the view. If the view is already gone,
            // no loading state is shown and no work starts.
            if (previewPresenter.view != null) {
                PreviewView2 previewView2 = (PreviewView2) previewPresenter.view.get();
                if (previewView2 != null) {
                    previewView2.setLoading(true);
                    // Decrypts the screenshot and hands the bitmap or the error to the view
                    io.reactivex.Single decryptedBitmap = io.reactivex.Single.fromCallable(new BitmapDecryptTask(screenshotUri)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    // doOnError runs the error consumer before the terminal handler, which is
                    // RxJava's missing-error function. Storing the disposable lets onDestroy
                    // cancel decryption that is still running.
                    previewPresenter.disposable = decryptedBitmap.doOnError(new PreviewErrorConsumer(previewView2)).subscribe(new PreviewBitmapConsumer(previewView2), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING);
                }
            }
        }
        this.presenter = previewPresenter;
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.previewImage != null) {
            this.previewImage.requestFocus();
        }
    }

    @Override
    public final void onDestroy() {
        // Disposes of decryption that is still running, so its consumers do not touch this
        // fragment's views after destruction. It then restores the title saved in onCreate.
        if (this.reportingListener != null) {
            if (this.presenter != null) {
                PreviewPresenter previewPresenter = (PreviewPresenter) this.presenter;
                if (previewPresenter.disposable != null && !previewPresenter.disposable.isDisposed()) {
                    previewPresenter.disposable.dispose();
                }
            }
            if (this.savedReportName != null) {
                this.reportingListener.setToolbarTitle(this.savedReportName);
            }
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // 16908332 is android.R.id.home, the toolbar up button, so pressing it acts like the back
        // key. The superclass still receives the item afterwards.
        if (menuItem.getItemId() == 16908332 && getActivity() != null) {
            getActivity().onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void showScreenshot(Bitmap bitmap) {
        // Called only by the success consumer, after initViews has assigned previewImage.
        this.previewImage.setVisibility(0);
        this.previewImage.setImageBitmap(bitmap);
        this.previewImage.requestFocusFromTouch();
    }

    @Override
    public final void setLoading(boolean loading) {
        // 0 shows the progress bar. 4 hides it but keeps its layout space.
        this.progressBar.setVisibility(loading ? 0 : 4);
    }

    @Override
    public final void goBack() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }

    @Override
    public final void onClick(View view) {
    }
}
