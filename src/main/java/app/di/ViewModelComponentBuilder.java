package app.di;

import androidx.lifecycle.SavedStateHandle;

import builders.ViewModelBuilder;

/**
 * Keeps both parent components. savedStateHandle is not set by the constructor and stays null
 * until assigned.
 */
public final class ViewModelComponentBuilder implements ViewModelBuilder {
  public final AppComponentImpl appComponent;

  public final ActivityRetainedComponentImpl retainedComponent;

  public SavedStateHandle savedStateHandle;

  public ViewModelComponentBuilder(AppComponentImpl appComponentParam,
      ActivityRetainedComponentImpl retainedComponentParam) {
    this.appComponent = appComponentParam;
    this.retainedComponent = retainedComponentParam;
  }

}
