/*
 * Base for announcement fragments: when hosted by AnnouncementActivity it takes that activity's
 * Announcement on create and paints the window background with the dialog background color on view
 * setup. Whatever the host, it resets ResizeHandler's static fields on every resume and clears
 * ResizeHandler's listener reference on destroy.
 */
package announcements.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.survey.R;
import com.instabug.survey.announcements.ui.activity.AnnouncementActivity;

import java.lang.ref.Reference;

import app.gesture.ResizeHandler;

import com.instabug.survey.announcements.models.Announcement;
import com.instabug.survey.announcements.models.AnnouncementItem;

public abstract class AnnouncementBaseFragment<P extends BaseContract.Presenter> extends InstabugBaseFragment<P> {
    public AnnouncementItem announcement;
    public RelativeLayout rootLayout;
    public Announcement activityCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The lookup runs only under AnnouncementActivity; under any other host this method leaves
        // activityCallbacks unassigned.
        if (getActivity() instanceof AnnouncementActivity) {
            activityCallbacks = ((AnnouncementActivity) getActivity()).getAnnouncement();
        }
        // Assigned before super.onCreate runs, so the field is already set while the base class's
        // onCreate executes.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        rootLayout = null;
        // Clears the static listener reference so it holds no listener past this fragment's lifetime.
        Reference viewReference = ResizeHandler.listenerRef;
        if (viewReference != null) {
            viewReference.clear();
        }
        super.onDestroy();
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        if (getActivity() instanceof AnnouncementActivity) {
            Activity activity = (AnnouncementActivity) getActivity();
            activity.getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.instabug_dialog_bg_color));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets ResizeHandler's shared static values each time this fragment resumes, so values
        // left by an earlier fragment are not reused.
        ResizeHandler.maxHeight = -1;
        ResizeHandler.lastRawY = -1.0F;
    }
}
