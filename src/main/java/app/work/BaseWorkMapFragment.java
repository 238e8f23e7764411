/*
 * Base for the work map that adds Hilt-style injection to MapFragment, using the default
 * constructor. generatedComponent builds one FragmentComponentManager on demand.
 * ensureContextWrapper caches a fragment-bound context for getContext and for the layout inflater.
 * On first attach the component is cast to WorkMapEntryPoint and injectWorkMap is called. Both
 * attach overloads share the injected flag, so this happens once.
 */
package app.work;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import app.hilt.viewmodel.HiltViewModelFactories;
import app.map.MapFragment;

import com.brirador.app.screen.work.WorkMapFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.Preconditions;

public abstract class BaseWorkMapFragment extends MapFragment
        implements GeneratedComponentManager<Object> {
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean hasHiltContext;
    /**
     * Volatile to make the double-checked creation in generatedComponent visible across threads.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;


    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer check keeps the common path lock-free, and the inner
        // one prevents a duplicate manager.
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
     * Public, so subclasses may call it. It does nothing once a wrapper has been built.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null while detached, unless the flag recorded from FragmentGetContextFix is
        // true.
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
        // Throws when a wrapper from an earlier attach points to a different activity.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            WorkMapEntryPoint entryPoint = (WorkMapEntryPoint) generatedComponent();
            // The cast throws ClassCastException unless the concrete instance is a
            // WorkMapFragment. injected is already true at that point, so no retry follows.
            WorkMapFragment fragment = (WorkMapFragment) this;
            entryPoint.injectWorkMap();
        }
    }

    /**
     * Overridable, unlike the Activity overload. A subclass that overrides it must call super to
     * keep the one-time injection.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            WorkMapEntryPoint entryPoint = (WorkMapEntryPoint) generatedComponent();
            WorkMapFragment fragment = (WorkMapFragment) this;
            entryPoint.injectWorkMap();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater carries a wrapper bound to this fragment, and views inflated through
        // it see that wrapper as their context.
        return original.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return HiltViewModelFactories.createViewModelFactory(this,super.getDefaultViewModelProviderFactory());
    }

}
