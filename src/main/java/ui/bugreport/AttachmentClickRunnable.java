/*
 * Handles a click on one attachment item and acts according to which view was clicked. Image
 * clicks open either an accessibility preview or an annotation fragment, the remove button asks
 * the presenter to drop the attachment, and a video click opens a player fragment or falls back to
 * progress and icon changes. It reads the reporting fragment's presenter, fragment manager and
 * views as shared state. After any branch it removes the fragment's pending callback L from M and
 * clears L.
 */
package ui.bugreport;

import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.instabug.bug.R;
import com.instabug.bug.internal.video.VideoPlayerFragment;
import com.instabug.library.model.Attachment;
import com.instabug.library.util.AccessibilityUtils;

import annotation.AnnotationFragment;

import app.reporting.preview.PreviewArgs;

import j1.e0_2;

import java.io.File;

public final class AttachmentClickRunnable implements Runnable {
    /**
     * Id of the clicked view. It alone picks the branch in run, and an id that matches no branch
     * still runs the callback cleanup.
     */
    public final int viewId;
    public final View itemView;
    public final Attachment attachment;
    public final com.instabug.bug.view.reporting.a_2 reportingFragment;

    public AttachmentClickRunnable(com.instabug.bug.view.reporting.a_2 reportingFragment, int viewId, View itemView, Attachment attachment) {
        this.reportingFragment = reportingFragment;
        this.viewId = viewId;
        this.itemView = itemView;
        this.attachment = attachment;
    }

    @Override
    public final void run() {
        if (viewId == R.id_2.instabug_attachment_img_item || viewId == R.id_2.instabug_btn_image_edit_attachment) {
            editAttachment(itemView, attachment);

        } else if (viewId == R.id_2.instabug_btn_remove_attachment) {
            // Without a presenter the remove click does nothing beyond the cleanup below.
            if (reportingFragment.presenter != null) {
                ((AttachmentsPresenter) reportingFragment.presenter).removeAttachment(attachment);
            }

        } else if (viewId == R.id_2.instabug_attachment_video_item && attachment.getLocalPath() != null) {
            String localPath = attachment.getLocalPath();
            // localPath is already non-null here, so the else branch is reached when the fragment
            // manager is null.
            if (localPath != null && reportingFragment.getFragmentManager() != null) {
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(reportingFragment.getFragmentManager());
                // The player fragment is built from the attachment's local path and placed in the
                // fragment container under the tag "video_player".
                transaction.g(R.id_2.instabug_fragment_container, VideoPlayerFragment.newInstance(localPath), "video_player", 1);
                transaction.d("play video");
                transaction.f();
            } else {
                // The player cannot be opened: show the progress view and hide the icon
                View videoProgressView = reportingFragment.C.h;
                if (videoProgressView != null && videoProgressView.getVisibility() != View.VISIBLE) {
                    videoProgressView.setVisibility(View.VISIBLE);
                }
                ImageView videoIconView = reportingFragment.C.i;
                if (videoIconView != null && videoIconView.getVisibility() == View.VISIBLE) {
                    videoIconView.setVisibility(View.GONE);
                }
            }
        }

        // This runs after every branch, and setting L to null below keeps the same callback from
        // being removed or reused twice.
        if (reportingFragment.M != null && reportingFragment.L != null) {
            reportingFragment.M.removeCallbacks(reportingFragment.L);
        }

        reportingFragment.L = null;
    }

    /**
     * Nothing happens without a presenter. P0 runs before the local-path check, so it runs even
     * for attachments without a file.
     */
    private void editAttachment(View itemView, final Attachment attachment) {
        if (reportingFragment.presenter != null) {
            reportingFragment.P0();
            if (attachment.getLocalPath() != null) {

                ImageView imgAttachmentView = itemView.findViewById(R.id_2.instabug_img_attachment);

                if (imgAttachmentView != null) {

                    // With an accessibility service on, a preview is shown through E instead of
                    // opening the annotation screen.
                    if (AccessibilityUtils.isAccessibilityServiceEnabled()) {

                        String title = imgAttachmentView.getContentDescription().toString();

                        String localPath = attachment.getLocalPath();

                        // The arguments are the presenter's title, the file path, and the image
                        // view's content description.
                        PreviewArgs previewArgs = new PreviewArgs(
                                reportingFragment.presenter != null ? ((AttachmentsPresenter) reportingFragment.presenter).getTitle() : title,
                                localPath,
                                title
                        );

                        if (reportingFragment.E != null) {
                            reportingFragment.E.showAttachmentPreview(previewArgs);
                        }

                    } else if (reportingFragment.presenter != null) {
                        final String title = ((AttachmentsPresenter) reportingFragment.presenter).getTitle();
                        if (attachment.getLocalPath() != null) {
                            reportingFragment.v(false);
                            androidx.fragment.app.a_2 transaction = null;
                            // A transaction is created only when a fragment manager exists. A null
                            // transaction skips both the transition step and the commit below.
                            if (reportingFragment.getFragmentManager() != null) {
                                transaction = new androidx.fragment.app.a_2(reportingFragment.getFragmentManager());
                            }
                            final Uri uri = Uri.fromFile(new File(attachment.getLocalPath()));
                            String transitionName = e0_2.i_2.k(imgAttachmentView);
                            // The value from e0_2.i_2.k is passed with the image view to
                            // transaction.c only when it is non-null.
                            if (transitionName != null && transaction != null) {
                                transaction.c(imgAttachmentView, transitionName);
                            }
                            final int containerId = R.id_2.instabug_fragment_container;
                            final Fragment fragment = new AnnotationFragment();
                            // The annotation fragment reads its title, image Uri and attachment
                            // name from these three keys.
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putParcelable("image_uri", uri);
                            bundle.putString("name", attachment.getName());
                            fragment.setArguments(bundle);

                            BitmapDrawable bitmapDrawable = (BitmapDrawable) imgAttachmentView.getDrawable();
                            // The fragment is committed only if the image view holds a drawable.
                            // Otherwise it is built but never shown.
                            if (bitmapDrawable != null && transaction != null) {
                                commitAnnotationTransaction(transaction, containerId, fragment);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Puts the fragment into the container under the tag "annotation", labels the transaction
     * "annotation", then finishes it with f.
     */
    private void commitAnnotationTransaction(final androidx.fragment.app.a_2 transaction, final int containerId, final Fragment fragment) {
        transaction.i(containerId, fragment, "annotation");
        transaction.d("annotation");
        transaction.f();
    }
}
