/*
 * InjectableService casts its generated component to this to inject itself.
 */
package app.sync;

import com.brirador.app.service.SyncService;

public interface SyncServiceInjector {

   void inject(SyncService syncService);
}
