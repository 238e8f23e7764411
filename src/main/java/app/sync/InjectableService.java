/*
 * Base LifecycleService that lazily builds one ServiceComponentManager and, in onCreate, injects
 * itself as a SyncService before the superclass onCreate runs.
 */
package app.sync;

import androidx.lifecycle.LifecycleService;

import com.brirador.app.service.SyncService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class InjectableService extends LifecycleService implements GeneratedComponentManager<Object> {

    public final Object componentLock = new Object();

    public volatile ServiceComponentManager componentManager;

    public boolean injected = false;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking under componentLock; the volatile field makes the finished
        // manager visible to other threads.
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
    public final void onCreate() {
        // The flag stops a repeat onCreate from injecting twice. The SyncService cast throws
        // unless this is that subclass.
        if (!injected) {
            injected = true;
            ((SyncServiceInjector) generatedComponent()).inject((SyncService) this);
        }
        super.onCreate();
    }

}
