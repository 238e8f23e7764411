/*
 * Gives SurveyService its Hilt service component and field injection. The component manager is
 * created on first request, and onCreate injects before it calls the lifecycle's onCreate.
 */
package survey;

import androidx.lifecycle.LifecycleService;

import com.brirador.app.service.survey.SurveyService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt base of SurveyService, in the form of app.sync.InjectableService: builds the service
 * component lazily and injects the service once before the lifecycle starts.
 */
public abstract class LocationService extends LifecycleService implements GeneratedComponentManager<Object> {

    private final Object componentLock = new Object();

    private volatile ServiceComponentManager componentManager;

    /**
     * Keeps inject to at most one run per instance.
     */
    private boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets this unlocked check see a fully built
        // manager, and the lock keeps two threads from creating separate managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ServiceComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((SurveyServiceInjector) generatedComponent()).inject((SurveyService) this);
        }
        // Injection has already run here, so injected fields are set before the lifecycle's create
        // handling starts.
        super.onCreate();
    }
}
