/*
 * Gives a fragment its dependency injection and its context through a lazily built
 * FragmentComponentManager. On attach, initializeComponentContext wraps the host context once, and
 * the first attach casts generatedComponent() to DailyProgressFragmentInjector to inject the
 * fragment as a DailyProgressFragment. getContext, the layout inflater and the default ViewModel
 * factory are routed through that component machinery, so views and view models created by the
 * fragment see the wrapped context.
 */
package app.dailyprogress;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import androidx.viewbinding.ViewBinding;

import com.brirador.app.screen.daily_progress.DailyProgressFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import kotlin.jvm.functions.Function3;

import app.location.LocationFragment;

import dagger.hilt.internal.Preconditions;

import app.hilt.viewmodel.HiltViewModelFactories;

public abstract class BaseDailyProgressFragment<VM extends ViewModel, VB extends ViewBinding>
        extends LocationFragment<VM, VB> implements GeneratedComponentManager<Object> {
    /**
     * Built once by initializeComponentContext and then reused, so every later getContext call
     * returns this same wrapper object.
     */
    public ViewComponentManager.FragmentContextWrapper componentContextWrapper;
    public boolean contextInjected;
    /**
     * Volatile so the unlocked null check in generatedComponent never sees a half-built manager
     * from another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Both onAttach overloads can run for one attach, and this flag makes injection happen only on
     * the first of them.
     */
    public boolean injected = false;

    public BaseDailyProgressFragment(
            Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflater) {
        super(inflater);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the lock is taken only while the manager is still null, and the
        // second check stops two threads from each creating one.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        // Later calls return early, so the wrapper keeps the first context; onAttach(Activity)
        // checks that a later attach is to the same activity.
        if (componentContextWrapper == null) {
            Context context = super.getContext();
            componentContextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            // When this flag is true, getContext keeps returning the wrapper even after the
            // fragment's own context has become null.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach, or after detach with the flag false, the fragment has no context, so this
        // returns null rather than building a wrapper.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        initializeComponentContext();
        return componentContextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((DailyProgressFragmentInjector) generatedComponent()).inject((DailyProgressFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned onto a wrapped context so that views inflated by this fragment
        // resolve the component context instead of the plain one.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper fragmentContextWrapper = componentContextWrapper;
        // A second attach to a different activity fails this state check, because the wrapper made
        // for the first activity would no longer match.
        Preconditions.checkState(
                fragmentContextWrapper == null || FragmentComponentManager.findActivity(fragmentContextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!injected) {
            injected = true;
            ((DailyProgressFragmentInjector) generatedComponent()).inject((DailyProgressFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is passed in as the fallback that the Hilt factory wraps.
        return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
