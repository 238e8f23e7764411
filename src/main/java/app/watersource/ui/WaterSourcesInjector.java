package app.watersource.ui;

import com.brirador.app.screen.water_sources.WaterSourcesFragment;

/** Simple interface to expose the inject method for WaterSourcesBaseFragment */
public interface WaterSourcesInjector {
    /**
     * WaterSourcesBaseFragment casts its generated component to this type to inject the fragment.
     */
    void inject(WaterSourcesFragment activity);
}
