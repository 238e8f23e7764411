package app.di;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import java.util.Set;

/**
 * Base of the app-wide (singleton) component. hilt-android's managers reach it through
 * EntryPoints: the retained-activity and service builders, and the fragment context flag.
 */
public abstract class FocusTask implements AppComponent, GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

  public abstract Set<Boolean> disabledModules();

  @Override
  public final Set<Boolean> getDisableFragmentGetContextFix() {
    return disabledModules();
  }
}
