/*
 * Hilt-style base fragment that lazily builds one FragmentComponentManager, wraps its context in a
 * component-aware ContextWrapper, and injects once on first attach. Both onAttach overloads build
 * the wrapper before injecting, so getContext() and the inflater hand out wrapped contexts. The
 * injected flag stops later attaches from injecting again.
 */
package app.injection;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.ContentView;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brirador.app.screen.add_water_source.shaded.WaterSourceShadedFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class InjectableFragment extends Fragment implements GeneratedComponentManager<Object> {
  public volatile FragmentComponentManager componentManager;
  public final Object componentLock = new Object();
  /**
   * Set before inject() runs, so a second attach through either onAttach overload skips injection.
   */
  public boolean injected = false;

  public InjectableFragment() {
    super();
  }

  @ContentView
  public InjectableFragment(@LayoutRes int contentLayoutId) {
    super(contentLayoutId);
  }

  /**
   * Built once from the base context and then kept; getContext() returns it in place of the base
   * context.
   */
  public ContextWrapper fragmentContextWrapper;

  // When false, getContext() returns null while the fragment has no base context
  public boolean disableFragmentGetContextFix;

  @Nullable
  @Override
  public final Context getContext() {
    // When the flag is true, a detached fragment keeps returning the wrapper it built while
    // attached.
    if (super.getContext() == null && !disableFragmentGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return fragmentContextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper from the newly attached context. Later attaches keep the first wrapper,
    // because it is only built while null.
    initializeComponentContext();
    if (!injected) {
      injected = true;
      // Assumes the component made for this fragment implements FragmentInjector; any other type
      // throws ClassCastException here.
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      WaterSourceShadedFragment fragment = (WaterSourceShadedFragment) this;
      injector.inject();
    }
  }

  /**
   * Report an error if the fragment is being attached in multiple times with different activities or
   * parent fragments (and by extension activities).
   */
  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.fragmentContextWrapper;
    // The first attach passes because no wrapper exists yet. After that, the activity behind the
    // stored wrapper must be the new one, or an IllegalStateException is thrown.
    Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    if (!injected) {
      injected = true;
      FragmentInjector injector = (FragmentInjector) generatedComponent();
      WaterSourceShadedFragment fragment = (WaterSourceShadedFragment) this;
      injector.inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the unlocked read skips the lock once the manager exists, and the
    // second check stops two threads that both saw null from building two managers.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  private void initializeComponentContext() {
    if (fragmentContextWrapper == null) {
      // The flag is read once, from the same base context as the wrapper; until then it stays
      // false.
      fragmentContextWrapper = dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableFragmentGetContextFix =
              FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(
            dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, /* parent= */ this));
  }

  @Override
  @NonNull
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
