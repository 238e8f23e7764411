/*
 * Collects the one Activity that an activity component needs and builds an ActivityComponentImpl
 * sharing the given app and retained components. activity must be called before build.
 */
package app.di;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
  public final AppComponentImpl appComponent;

  public final ActivityRetainedComponentImpl retainedComponent;

  public Activity activity;

  public ActivityComponentBuilderImpl(AppComponentImpl appComponentParam,
      ActivityRetainedComponentImpl retainedComponentParam) {
    this.appComponent = appComponentParam;
    this.retainedComponent = retainedComponentParam;
  }

  @Override
  public final ActivityComponentBuilderImpl activity(Activity activityParam) {
    // checkNotNull throws NullPointerException on a null activity, so the field is either unset or
    // non-null.
    this.activity = Preconditions.checkNotNull(activityParam);
    return this;
  }

  @Override
  public final ActivityComponent build() {
    // Throws IllegalStateException when activity was never called.
    Preconditions.checkBuilderRequirement(activity, Activity.class);
    return new ActivityComponentImpl(appComponent, retainedComponent, activity);
  }
}
