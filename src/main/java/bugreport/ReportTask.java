/*
 * A Runnable that carries two unrelated jobs in three untyped slots, picked by kind. For kind 0
 * the slots are a seed hierarchy, an activity and a completion callback. Any other kind expects a
 * TextPresenter followed by two strings.
 */
package bugreport;

import android.app.Activity;
import android.net.Uri;

import com.instabug.bug.screenshot.viewhierarchy.utilities.ViewHierarchyDiskUtils;
import com.instabug.library.internal.storage.DiskUtils;
import com.instabug.library.model.Attachment;
import com.instabug.library.util.InstabugSDKLogger;

import core.ReportManager;

import hierarchy.ViewHierarchy;

import model.Report;

import ui.TextPresenter;
import ui.TextTarget;

public final class ReportTask implements Runnable {
    /**
     * Must match what the slots hold: the casts in run throw ClassCastException if the kind and
     * the slot types disagree.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        // kind 0 zips the view hierarchy images; any other kind updates the presenter's texts
        switch (kind) {
            case 0: {
                ViewHierarchy seed = (ViewHierarchy) first;
                Activity activity = (Activity) second;
                ip.a_2 clearSeedTask = (ip.a_2) third;
                n8.e_2.u(seed, "$seedViewHierarchy");
                n8.e_2.u(activity, "$activity");
                n8.e_2.u(clearSeedTask, "$onTaskCompletedCallback");
                Uri zipUri = ViewHierarchyDiskUtils.zipViewHierarchyImages(seed);

                // A null zipUri skips both the log and the attachment, but the directory is still
                // cleaned and the callback still runs.
                if (zipUri != null) {
                    InstabugSDKLogger.v("IBG-BR", "viewHierarchy images zipped successfully, zip file uri: " + zipUri + ", time in MS: " + System.currentTimeMillis());
                }

                Report report = ReportManager.getInstance().report;

                // Reads the report again after the null check, so the zip is attached to whatever
                // report is current at that moment.
                if (report != null && zipUri != null && (report = ReportManager.getInstance().report) != null) {
                    report.addAttachment(zipUri, Attachment.Type.VIEW_HIERARCHY, false);
                }

                // Cleanup comes before the callback, so the callback runs only once the images
                // directory has been handled.
                DiskUtils.cleanDirectory(ViewHierarchyDiskUtils.getViewHierarchyImagesDirectory(activity));
                clearSeedTask.invoke();
            }
            break;

            default: {
                TextPresenter presenter = (TextPresenter) first;
                String s1 = (String) second;
                String s2 = (String) third;
                TextTarget target = presenter.target;

                // Without a target, both strings are dropped silently.
                if (target != null) {
                    target.setPrimaryText(s1);
                    presenter.target.setSecondaryText(s2);
                }
            }
            break;
        }
    }

    public ReportTask(Object obj, Object obj2, Object obj3, int kind) {
        this.kind = kind;
        first = obj;
        second = obj2;
        third = obj3;
    }
}
