/*
 * Survey screen contract: dismiss the screen, show a given survey, or show loading.
 */
package app.survey;

import androidx.fragment.app.Fragment;

import com.instabug.library.core.ui.BaseContract;
import com.instabug.survey.models.Survey;

public interface SurveyView extends BaseContract.View<Fragment> {

    void dismiss();

    void showSurvey(Survey currentSurvey);
    void showLoading();


}
