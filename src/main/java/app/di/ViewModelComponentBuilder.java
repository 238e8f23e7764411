/*
 * Collects the SavedStateHandle for one ViewModel and builds a new ViewModelFactories that
 * combines it with the app and activity-retained components. savedStateHandle must be set before
 * build(), or null reaches the ViewModels that take a handle.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;

public final class ViewModelComponentBuilder
    implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
  public final AppComponentImpl appComponent;

  public final ActivityRetainedComponentImpl retainedComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelComponentBuilder(AppComponentImpl appComponentParam,
      ActivityRetainedComponentImpl retainedComponentParam) {
    this.appComponent = appComponentParam;
    this.retainedComponent = retainedComponentParam;
  }

  @Override
  public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
    this.savedStateHandle = handle;
    return this;
  }

  @Override
  public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
    return this;
  }

  /**
   * Each build creates new providers, so nothing built here is shared between ViewModel scopes
   * except what AppComponentImpl caches.
   */
  @Override
  public final ViewModelComponent build() {
    return new ViewModelFactories(appComponent, retainedComponent, savedStateHandle);
  }
}
