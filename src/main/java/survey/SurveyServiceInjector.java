package survey;

import com.brirador.app.service.survey.SurveyService;

/**
 * Implemented by the service component. It sets SurveyService's injected fields.
 */
public interface SurveyServiceInjector {

    void inject(SurveyService surveyService);
}
