/*
 * Builds a new retained-activity component on each build call, tied to the given app component and
 * needing no other input.
 */
package app.di;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;

public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
  public final AppComponentImpl appComponent;

  public ActivityRetainedComponentBuilderImpl(AppComponentImpl appComponentParam) {
    this.appComponent = appComponentParam;
  }

  @Override
  public final ActivityRetainedComponent build() {
    return new ActivityRetainedComponentImpl(appComponent);
  }
}
