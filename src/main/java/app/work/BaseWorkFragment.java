/*
 * Generic base for the work screen that adds Hilt-style injection on top of LocationFragment. The
 * component manager is created lazily under a lock. A fragment-bound context wrapper is cached
 * after attach and returned by getContext and used for inflation. On first attach the component is
 * cast to WorkFragmentEntryPoint and the fragment is injected as a WorkFragment. Both attach
 * overloads test and set the same injected flag, so injection runs once.
 */
package app.work;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.hilt.viewmodel.HiltViewModelFactories;
import app.location.LocationFragment;

import androidx.viewbinding.ViewBinding;

import com.brirador.app.screen.work.WorkFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import kotlin.jvm.functions.Function3;

import dagger.hilt.internal.Preconditions;

public abstract class BaseWorkFragment<VM extends ViewModel, VB extends ViewBinding>
        extends LocationFragment<VM, VB>
        implements GeneratedComponentManager<Object> {
    /**
     * Cached wrapper around the base context, built lazily after attach and never replaced.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean hasHiltContext;
    /**
     * Volatile so the fast-path read in generatedComponent sees the fully constructed manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    public BaseWorkFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // First check avoids locking once the manager exists. The second, inside the lock, keeps
        // racing callers from creating two.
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
        // Null is returned while the base fragment is detached, unless the FragmentGetContextFix
        // flag was true when the wrapper was built.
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
        // Throws if the cached wrapper belongs to another activity, so one instance cannot be
        // attached across activities with a stale context.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // injected is set before the call, so even a failing injection is not repeated by a later
        // attach. The cast requires the instance to be a WorkFragment.
        if (!injected) {
            injected = true;
            ((WorkFragmentEntryPoint) generatedComponent()).injectWorkFragment((WorkFragment) this);
        }
    }

    /**
     * Not final, unlike the Activity overload, so a subclass may override it. An override must
     * call super for injection to run along this path.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((WorkFragmentEntryPoint) generatedComponent()).injectWorkFragment((WorkFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Inflated views receive a context wrapper bound to this fragment rather than the raw
        // inflater context.
        return original.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to HiltViewModelFactories, handing it this fragment and the superclass default
        // factory.
        return HiltViewModelFactories.createViewModelFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

}
