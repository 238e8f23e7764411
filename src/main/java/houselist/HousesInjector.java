/*
 * Injection entry point that supplies a HousesFragment's dependencies.
 */
package houselist;

import com.brirador.app.screen.houses.HousesFragment;

public interface HousesInjector {
    void inject(HousesFragment fragment);
}
