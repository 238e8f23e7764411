/*
 * Prepares the sample fragment for Hilt injection. The fragment's context is wrapped once, and the
 * component manager is created lazily on first use. Injection runs exactly once, from whichever
 * onAttach overload is called first. getDefaultViewModelProviderFactory and onGetLayoutInflater
 * route view models and inflated views through Hilt using the same fragment as the component
 * owner.
 */
package app.sample.nav;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brirador.app.screen.sample.SampleFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class SampleFragmentBase extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper contextWrapper;
    public final Object componentLock = new Object();
    /**
     * volatile, so the double-checked creation in generatedComponent publishes a fully built
     * manager to other threads.
     */
    public volatile FragmentComponentManager componentManager = null;
    /**
     * This flag is shared by both onAttach overloads, so a fragment attached through both still
     * injects only once.
     */
    public boolean injected = false;
    public boolean isHiltContext;

    public SampleFragmentBase() {
    }

    public SampleFragmentBase(int contentLayoutId) {
        super(contentLayoutId);
    }

    private void ensureContextWrapper() {
        // The wrapper is built from the first non-wrapped context and is never rebuilt, even if
        // the fragment is later attached again.
        if (this.contextWrapper == null) {
            this.contextWrapper = (FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records whether Hilt's get-context fix is disabled. If it is, getContext keeps
            // returning the wrapper after the base context has gone.
            this.isHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // The lock is taken only while no manager exists, so later calls skip synchronization.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // Returns null only while the fragment has no base context and the fix is not disabled;
        // otherwise it returns the wrapper.
        if (super.getContext() == null && !this.isHiltContext) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SampleFragmentInjector injector = (SampleFragmentInjector) generatedComponent();
            // This base is only meant for SampleFragment.
            SampleFragment fragment = (SampleFragment) this;
            injector.inject();
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.contextWrapper;
        // On first attach the wrapper is still null, so the check passes. A later attach to a
        // different activity throws IllegalStateException.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            SampleFragmentInjector injector = (SampleFragmentInjector) generatedComponent();
            // This base is only meant for SampleFragment.
            SampleFragment fragment = (SampleFragment) this;
            injector.inject();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries the wrapped context, so views inflated in this fragment can
        // reach the fragment's Hilt component.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }
}
