/*
 * Gathers the fragment for a fragment component and builds a FragmentComponentImpl that shares the
 * app, retained and activity components this builder was created with. fragment must be set before
 * build.
 */
package app.di;

import androidx.fragment.app.Fragment;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
  public final AppComponentImpl appComponent;

  public final ActivityRetainedComponentImpl retainedComponent;

  public final ActivityComponentImpl activityComponent;

  /**
   * Stays null until fragment is called; a later call replaces the earlier fragment.
   */
  public Fragment fragment;

  public FragmentComponentBuilderImpl(AppComponentImpl appComponentParam,
      ActivityRetainedComponentImpl retainedComponentParam,
      ActivityComponentImpl activityComponentParam) {
    this.appComponent = appComponentParam;
    this.retainedComponent = retainedComponentParam;
    this.activityComponent = activityComponentParam;
  }

  @Override
  public final FragmentComponentBuilderImpl fragment(Fragment fragmentParam) {
    // A null fragment throws NullPointerException here rather than at build.
    this.fragment = Preconditions.checkNotNull(fragmentParam);
    return this;
  }

  @Override
  public final FragmentComponent build() {
    // Throws IllegalStateException if fragment was never set.
    Preconditions.checkBuilderRequirement(fragment, Fragment.class);
    return new FragmentComponentImpl(appComponent, retainedComponent, activityComponent, fragment);
  }
}
