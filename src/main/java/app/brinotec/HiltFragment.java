/*
 * Abstract fragment base that lazily builds a Hilt fragment component, injects itself once when
 * attached, and routes its context and layout inflater through a component-aware context wrapper.
 * ensureComponentContext wraps the host context the first time it is needed, and getContext and
 * both onAttach overloads go through it. generatedComponent creates the FragmentComponentManager
 * under double-checked locking on componentLock. onAttach then casts that component to
 * FragmentInjector and calls inject, guarded by the injected flag. The default ViewModel factory
 * is wrapped by HiltViewModelFactories.
 */
package app.brinotec;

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

public abstract class HiltFragment extends Fragment implements GeneratedComponentManager<Object> {

    public ViewComponentManager.FragmentContextWrapper componentContext;
    /**
     * Read once from FragmentGetContextFix when the wrapper is built; when true, getContext keeps
     * returning the cached wrapper even after the host context is gone.
     */
    public boolean contextInjected;
    /**
     * Volatile so a thread that sees a non-null manager outside the lock also sees it fully
     * constructed.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock;
    /**
     * Set before inject() runs, so a repeated attach does not inject a second time.
     */
    public boolean injected;

    public HiltFragment() {
        componentLock = new Object();
        injected = false;
    }

    private void ensureComponentContext() {
        if (componentContext == null) {
            Context superContext = super.getContext();
            // Built only once: later calls see a non-null wrapper and keep it for the fragment's
            // lifetime.
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Second check inside the lock, so two threads racing past the first check still
                // create only one manager.
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // While detached, this returns null unless contextInjected is set; in that case the cached
        // wrapper is returned instead.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureComponentContext();
        return componentContext;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapper context, so views it inflates see the
        // component-aware context rather than the plain host context.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    /**
     * Must set componentLock and injected just as the no-argument constructor does, because
     * componentLock is final.
     */
    public HiltFragment(int layoutResId) {
        super(layoutResId);
        componentLock = new Object();
        injected = false;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeated attach is allowed only to the same activity that the existing wrapper
        // resolves to; any other activity fails this check.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureComponentContext();
        if (!injected) {
            injected = true;
            FragmentInjector injector = (FragmentInjector) generatedComponent();
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return HiltViewModelFactories.createViewModelFactory(this, factory);
    }
}
