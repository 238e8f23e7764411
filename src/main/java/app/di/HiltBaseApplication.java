/*
 * Application base class that owns the app-wide component. componentManager builds an
 * AppComponentImpl from this Application and a new HiltModule the first time the component is
 * requested. onCreate requests it and runs its initialize step once, before the platform's own
 * onCreate.
 */
package app.di;

import android.app.Application;

import com.brirador.app.core.App;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

import network.HiltModule;

public abstract class HiltBaseApplication extends Application
        implements GeneratedComponentManager {

    /**
     * Set before initialize runs, so a repeated onCreate call skips the block.
     */
    public boolean injected = false;

    public final ApplicationComponentManager componentManager =
            new ApplicationComponentManager(new ComponentSupplier() {

                @Override
                public Object get() {
                    return new AppComponentImpl(
                            new ApplicationContextModule(HiltBaseApplication.this),
                            new HiltModule());
                }

            });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            AppComponent appComponent = (AppComponent) componentManager.generatedComponent();
            // The cast requires the concrete application class to be App; any other subclass fails
            // with ClassCastException at startup.
            App app = (App) this;
            appComponent.initialize();
        }
        super.onCreate();
    }
}
