/*
 * Creates activity component builders that carry both the app component and this retained
 * component. It also keeps one RetainedLifecycleImpl per instance.
 */
package app.di;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Lives as long as the activity's view-model store, so it outlasts configuration changes. Its
 * activity components share the app component's singletons.
 */
public final class ActivityRetainedComponentImpl implements ActivityRetainedComponent,
    GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  public final AppComponentImpl appComponent;

  public final ActivityRetainedComponentImpl component = this;

  /**
   * Created with the component and returned unchanged by getActivityRetainedLifecycle, so every
   * caller gets the same lifecycle object for this component.
   */
  public final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

  public ActivityRetainedComponentImpl(AppComponentImpl appComponentParam) {
    this.appComponent = appComponentParam;
  }

  @Override
  public final ActivityComponentBuilder activityComponentBuilder() {
    // Passes component rather than a new retained component, so all activity components built here
    // share this one's lifecycle.
    return new ActivityComponentBuilderImpl(appComponent, component);
  }

  @Override
  public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    return lifecycle;
  }
}
