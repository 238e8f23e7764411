/*
 * Hilt setup for the task map screen, layered on MapFragment. It wraps the fragment's Context,
 * builds a component for this fragment on first demand, and runs member injection once on first
 * attach. initContextWrapper makes the wrapper a single time. Both onAttach overloads, getContext
 * and onGetLayoutInflater go through that wrapper, so lookups and inflated views see the same
 * context. generatedComponent is the shared entry point that the attach methods cast to
 * TaskMapInjector. The injected flag keeps injection to one run even when Android calls both
 * onAttach overloads.
 */
package app.tasks.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.viewmodel.HiltViewModelFactories;

import app.map.MapFragment;

import com.brirador.app.screen.tasks.TaskMapFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class BaseTaskMapFragment extends MapFragment implements GeneratedComponentManager<Object> {
    /**
     * Built from the framework context the first time it is needed, then reused; getContext
     * returns this instead of the raw context.
     */
    public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;
    /**
     * Set from FragmentGetContextFix when the wrapper is created. When it is true, getContext
     * keeps returning the wrapper even after the framework context has become null.
     */
    public boolean hasContext;
    /**
     * Volatile so that the double-checked creation in generatedComponent hands other threads a
     * fully built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object lock = new Object();
    /**
     * Guards injection so it runs once per fragment instance, whichever onAttach overload arrives
     * first.
     */
    public boolean injected = false;

    public final void initContextWrapper() {
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // GeneratedComponentManager
    public final Object generatedComponent() {
        // The unlocked check keeps later calls cheap. The second check inside the lock stops two
        // racing threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public final Context getContext() {
        // After detach the framework context is null. Returning null here then matches a plain
        // Fragment, unless the flag read in initContextWrapper says to keep the wrapper.
        if (super.getContext() == null && !this.hasContext) {
            return null;
        }
        initContextWrapper();
        return this.fragmentContextWrapper;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            TaskMapFragment fragment = (TaskMapFragment) this;
            ((TaskMapInjector) generatedComponent()).inject();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterOnGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context means views inflated for this fragment get
        // the component-aware context, not the bare one.
        return layoutInflaterOnGetLayoutInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(layoutInflaterOnGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the framework's default factory to HiltViewModelFactories and returns what it
        // builds, so ViewModels requested without an explicit factory go through it.
        return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper viewComponentManager$FragmentContextWrapper = this.fragmentContextWrapper;
        // If a wrapper already exists, it must belong to this same Activity. A second attach to a
        // different Activity fails here instead of reusing a context from the old one.
        Preconditions.checkState(viewComponentManager$FragmentContextWrapper == null || FragmentComponentManager.findActivity(viewComponentManager$FragmentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            TaskMapFragment fragment = (TaskMapFragment) this;
            ((TaskMapInjector) generatedComponent()).inject();
        }
    }
}
