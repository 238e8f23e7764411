/*
 * Base fragment that connects to Hilt. It lazily creates one FragmentComponentManager, injects
 * itself once on attach by casting the generated component to Injectable, and replaces its Context
 * and layout inflater with Hilt wrappers. The context wrapper is built the first time it is needed
 * from the base fragment context and is kept in contextWrapper, which getContext, both onAttach
 * overloads and injection all share. The injected flag is shared by the two onAttach overloads:
 * whichever runs first injects, and the other returns early. Every overridden hook is final, so
 * subclasses cannot replace this wiring.
 */
package app.navigation.args;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import app.hilt.viewmodel.HiltViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseHiltFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Volatile so that the unsynchronized null check in generatedComponent sees a manager fully
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public boolean injected = false;

    public boolean hiltContext;

    public BaseHiltFragment() {
    }

    public BaseHiltFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        // Runs at most once; later calls leave both the wrapper and the hiltContext flag
        // unchanged.
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // A fragment with no base context normally reports null, but when hiltContext is true the
        // wrapper is returned anyway.
        if (super.getContext() == null && !this.hiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (injected) {
            return;
        }
        // Set before injecting, so a second attach through either overload skips injection; the
        // component must implement Injectable or the cast fails.
        injected = true;
        ((Injectable) generatedComponent()).inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper currentWrapper = contextWrapper;
        // Checked before ensureContextWrapper, which would otherwise build the wrapper and hide a
        // retained fragment that is reattached to a different activity.
        Preconditions.checkState(currentWrapper == null || FragmentComponentManager.findActivity(currentWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (injected) {
            return;
        }
        injected = true;
        ((Injectable) generatedComponent()).inject();
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapper context lets views it inflates reach this fragment's
        // component.
        return onGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
