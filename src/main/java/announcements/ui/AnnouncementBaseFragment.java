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

import announcementmodel.Announcement;
import announcementmodel.AnnouncementItem;

public abstract class AnnouncementBaseFragment<P extends BaseContract.Presenter> extends InstabugBaseFragment<P> {
    public AnnouncementItem announcement;
    public RelativeLayout rootLayout;
    public Announcement activityCallbacks;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getActivity() instanceof AnnouncementActivity) {
            // Read before super.onCreate. Stays null when another activity hosts the fragment.
            activityCallbacks = ((AnnouncementActivity) getActivity()).t;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        rootLayout = null;
        // Clears the static view reference so it holds no view past this fragment's lifetime.
        Reference viewReference = ResizeHandler.viewReference;
        if (viewReference != null) {
            viewReference.clear();
        }
        super.onDestroy();
    }

    @Override
    public void initViews(View rootView, Bundle savedInstanceState) {
        if (getActivity() instanceof AnnouncementActivity) {
            Activity activity = (AnnouncementActivity) getActivity();
            // The dialog background tint is applied only inside AnnouncementActivity.
            activity.getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(activity, R.color.instabug_dialog_bg_color));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets ResizeHandler's static state on every resume, not just the first.
        ResizeHandler.lastIndex = -1;
        ResizeHandler.lastValue = -1.0F;
    }
}
