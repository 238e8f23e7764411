/*
 * Shows a survey on the current target activity after rechecking it against the cache on an IO
 * thread. run posts the work to the IO pool and reads the cached copy by id. It continues only
 * when that copy says it should show and both a target activity and SurveysManager exist. It then
 * unregisters trigger events, runs the pre-show hook, records a show event and launches
 * SurveyActivity with the survey as an extra.
 */
package app.survey3;

import android.app.Activity;
import android.content.Intent;

import com.instabug.library.tracking.InstabugInternalTrackingDelegate;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;
import com.instabug.survey.cache.SurveysCacheManager;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;

import com.instabug.survey.SurveysManager;

import com.instabug.survey.utils.SurveysUtils;

/**
 * This is a {@link Runnable} implementation that checks if the survey can be shown and if so, opens it in {@link SurveyActivity}.
 */
public final class SurveyShowTask implements Runnable {

    public final Survey survey;
    public final SurveyManager manager;

    public SurveyShowTask(final SurveyManager manager, final Survey survey) {
        this.survey = survey;
        this.manager = manager;
    }

    @Override
    public synchronized void run() {

        // The synchronized run guards only the posting; the posted body runs later on another
        // thread without this lock.
        PoolProvider.postIOTaskWithCheck(new Runnable() {

            @Override
            public void run() {

                // The cached copy decides whether to show, but it is this task's in-memory survey
                // that gets mutated and passed to the activity.
                Survey cachedSurvey = SurveysCacheManager.getSurveyById(survey.getId());
                if (cachedSurvey != null && cachedSurvey.shouldShow()) {

                    final Activity activity = InstabugInternalTrackingDelegate.getInstance()
                            .getTargetActivity();
                    if (activity != null && SurveysManager.getInstance() != null) {
                        SurveysManager.getInstance().unregisterSurveysTriggerEvents();

                        SurveysUtils.executeRunnableBeforeShowingSurvey();

                        if (survey.isOptInSurvey()) {
                            if (survey.getSurveyEvents() != null && survey.getSurveyEvents().size() > 0) {
                                // Opt-in surveys that already have recorded events get their
                                // answers cleared, unless the last event was a dismissal, in which
                                // case the answers are kept.
                                if (!survey.isLastEventDismiss()){
                                    survey.clearAnswers();
                                }
                            }
                        }

                        survey.addShowEvent();

                        Intent intent = new Intent(activity, SurveyActivity.class);
                        intent.putExtra("survey", survey);
                        activity.startActivity(intent);
                        // disable default surveys transition
                        activity.overridePendingTransition(0, 0);
                    }
                } else {
                    InstabugSDKLogger.w(SurveyManager.class.getSimpleName(), "this survey " + survey.getId() + " is answered and outdated");
                }
            }
        });
    }
}
