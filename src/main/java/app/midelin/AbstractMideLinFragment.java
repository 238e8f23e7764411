/*
 * Builds Hilt-style injection into a plain androidx Fragment. generatedComponent lazily creates
 * one FragmentComponentManager. ensureContextWrapper caches a context wrapper bound to this
 * fragment, which getContext and onGetLayoutInflater hand out. The first onAttach casts the
 * component to MideLinEntryPoint and calls inject. Both onAttach overloads call super before
 * building the wrapper, so the base context exists by then. They also share the injected flag, so
 * whichever runs first injects and the other skips. ViewModels requested from this fragment go
 * through the factory built by HiltViewModelFactories.
 */
package app.midelin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.viewmodel.HiltViewModelFactories;

import com.brirador.app.screen.add_water_source.polluted.WaterSourcePollutedFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class AbstractMideLinFragment extends androidx.fragment.app.Fragment
        implements GeneratedComponentManager<Object> {
    /**
     * Created once by ensureContextWrapper and kept for the fragment's lifetime.
     * onAttach(Activity) checks it against each newly attached activity.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Set from FragmentGetContextFix when the wrapper is built. While it is false, getContext
     * reports null whenever the base fragment has no context.
     */
    public boolean hasHiltContext;
    /**
     * Volatile so that the unlocked null check in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public AbstractMideLinFragment() {
        super();
    }

    public AbstractMideLinFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The outer check skips the lock once the manager exists. The
        // inner check stops two threads that both saw null from creating two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: before attach, super.getContext() is null and hasHiltContext is false, so null
        // is returned rather than a wrapper around a null context. Once the flag has been recorded
        // as true, the cached wrapper keeps being returned even when the base context is null.
        if (super.getContext() == null && !hasHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;
        // Throws if an earlier attach built the wrapper for a different activity, because the
        // cached wrapper would still resolve to that old activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // The flag is set before inject runs. A later attach, or the other overload during the
        // same attach, therefore never injects a second time, even if inject threw.
        if (!injected) {
            injected = true;
            app.midelin.MideLinEntryPoint entryPoint = (app.midelin.MideLinEntryPoint) generatedComponent();
            // This cast throws ClassCastException unless the concrete instance is a
            // WaterSourcePollutedFragment.
            WaterSourcePollutedFragment fragment = (WaterSourcePollutedFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            app.midelin.MideLinEntryPoint entryPoint = (app.midelin.MideLinEntryPoint) generatedComponent();
            WaterSourcePollutedFragment fragment = (WaterSourcePollutedFragment) this;
            entryPoint.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through the returned inflater get a wrapper bound to this fragment
        // instead of the plain inflater context.
        return original.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass default factory is handed to HiltViewModelFactories together with this
        // fragment.
        return HiltViewModelFactories.createViewModelFactory(this,
                super.getDefaultViewModelProviderFactory());
    }
}
