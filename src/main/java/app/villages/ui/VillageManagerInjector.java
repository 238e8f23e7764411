/*
 * Injection entry point that VillageBaseFragment calls once on attach to fill a
 * VillageManagerFragment.
 */
package app.villages.ui;

import com.brirador.app.screen.villages_manager.view.VillageManagerFragment;

public interface VillageManagerInjector {
    void inject(VillageManagerFragment villageManagerFragment);
}
