/*
 * Base fragment that hosts its own Hilt component and injects itself when attached.
 * generatedComponent creates the component manager lazily, and the onAttach overloads cast the
 * component to Injectable and inject once, guarded by the injected flag. getContext and
 * onGetLayoutInflater hand out a context wrapper tied to this fragment, so callers and inflated
 * views resolve the fragment's component. getDefaultViewModelProviderFactory routes view models
 * through HiltViewModelFactories.
 */
package app.watersource.type;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;


import app.hilt.viewmodel.HiltViewModelFactories;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    @Nullable
    public FragmentContextWrapper componentContextWrapper;

    /**
     * Read from the context when the wrapper is first built. When set, getContext returns the kept
     * wrapper even while the base context is null.
     */
    public boolean disableGetContextFix;

    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * Never reset, so inject() runs only on the first attach. androidx's onAttach(Context) calls
     * onAttach(Activity) when an activity hosts the fragment, and this flag stops the second call
     * from injecting again.
     */
    public boolean injected = false;

    public BaseHiltFragment(@LayoutRes int i) {
        super(i);
    }

    public BaseHiltFragment() {
    }

    @Override
    public final @NonNull Object generatedComponent() {
        // Lazily creates the component manager under double-checked locking
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper once from the current base context; later attaches keep the first
     * wrapper.
     */
    private void ensureContext() {
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = (FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // While the base context is null this returns null, as Fragment.getContext does, unless
        // the flag was set on an earlier attach.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        ensureContext();
        return componentContextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        ensureContext();

        if (!this.injected) {
            this.injected = true;
            // The generated component must implement Injectable, or this cast throws
            // ClassCastException.
            Injectable injectable = (Injectable) generatedComponent();
            injectable.inject();
        }
    }

    @Override
    public final void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper componentContextWrapper = this.componentContextWrapper;
        // The wrapper from the first attach is kept, so reattaching to a different activity fails
        // this check instead of using the old activity's component.
        dagger.hilt.internal.Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        if (!this.injected) {
            this.injected = true;
            Injectable injectable = (Injectable) generatedComponent();
            injectable.inject();
        }
    }

    @Override
    public final @NonNull LayoutInflater onGetLayoutInflater(@Nullable Bundle bundle) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning with the wrapped context lets views inflated by this fragment reach the
        // fragment's component through their context.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's own factory becomes the delegate, so classes outside the Hilt key set
        // are still built normally with the fragment's arguments as defaults.
        return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
