/*
 * Lazily creates one shared instance, synchronized on the class, that holds a survey show task and
 * a presenter reference.
 */
package app.survey3;

public final class SurveyManager {

    public static SurveyManager instance;
    public SurveyShowTask showTask;
    public AnnouncementPresenter listener;

    public static synchronized SurveyManager getInstance() {
        if (instance == null) {
            instance = new SurveyManager();
        }
        return instance;
    }
}
