/*
 * Runnable for showing one announcement. run first checks shouldShow, then requires both a target
 * activity and a SurveysManager instance. Only when both exist does it unregister survey triggers,
 * run the pre-show hook, record a show event and start the activity.
 */
package app.survey3;

import android.app.Activity;
import android.content.Intent;

import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.survey.SurveysManager;
import com.instabug.survey.announcements.models.Announcement;
import com.instabug.survey.announcements.ui.activity.AnnouncementActivity;
import com.instabug.survey.utils.SurveysUtils;

/**
 * The announcement counterpart of SurveyShowTask: when the announcement can still be shown, opens
 * it in AnnouncementActivity over the current target activity.
 */
public final class AnnouncementPresenter implements Runnable {

    public final SurveyManager manager;
    public final Announcement announcement;

    public AnnouncementPresenter(SurveyManager manager, Announcement announcement) {
        this.manager = manager;
        this.announcement = announcement;
    }

    @Override
    public void run() {
        // When shouldShow is false, the run ends after the warning: no triggers are unregistered
        // and no show event is recorded.
        if (!announcement.shouldShow()) {
            InstabugSDKLogger.w("IBG-Surveys", "this announcement " + announcement.getId() + " is answered and outdated");
            return;
        }
        Activity activity = InstabugInternalTrackingDelegate.getInstance().getTargetActivity();
        // If either one is missing, nothing is shown and nothing is logged.
        if (activity != null && SurveysManager.getInstance() != null) {
            SurveysManager.getInstance().unregisterSurveysTriggerEvents();
            SurveysUtils.executeRunnableBeforeShowingSurvey();
            announcement.addShowEvent();
            Intent intent = new Intent(activity, AnnouncementActivity.class);
            intent.putExtra("announcement", announcement);
            activity.startActivity(intent);
            // Zero resource ids turn off the transition animation, so the announcement appears
            // without one.
            activity.overridePendingTransition(0, 0);
        }
    }
}
