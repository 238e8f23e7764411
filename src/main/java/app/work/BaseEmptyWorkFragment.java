/*
 * Generic base for the empty-work screen that layers Hilt-style injection over LocationFragment
 * and passes the binding inflater through unchanged. generatedComponent lazily creates one
 * FragmentComponentManager. ensureContextWrapper caches the fragment-bound context that getContext
 * and the layout inflater expose. On first attach the component is cast to EmptyWorkEntryPoint and
 * the fragment is injected as an EmptyWorkFragment. The injected flag is shared by both onAttach
 * overloads, so injection happens once per instance.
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

import com.brirador.app.screen.work.EmptyWorkFragment;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import kotlin.jvm.functions.Function3;

import dagger.hilt.internal.Preconditions;

public abstract class BaseEmptyWorkFragment<VM extends ViewModel, VB extends ViewBinding>
        extends LocationFragment<VM, VB>
        implements GeneratedComponentManager<Object> {
    /**
     * Null until the first ensureContextWrapper call after attach, then reused for the life of the
     * instance.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    public boolean hasHiltContext;
    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();
    public boolean injected = false;

    /**
     * The inflater takes the layout inflater, the parent and the attach flag and returns the
     * binding. LocationFragment receives it as given.
     */
    public BaseEmptyWorkFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on componentLock, so concurrent first callers still share a
        // single manager.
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
     * Public here, so subclasses may call it as well. Once a wrapper exists it builds nothing new,
     * even if the base context has since changed.
     */
    public final void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            hasHiltContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach this returns null, unless the FragmentGetContextFix flag recorded by
        // ensureContextWrapper was true.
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
        // A wrapper left from an earlier attach must resolve to this same activity. Otherwise
        // checkState throws instead of reusing a wrapper tied to the old one.
        Preconditions.checkState(
                contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        ensureContextWrapper();
        // The concrete instance must be an EmptyWorkFragment, or the cast throws
        // ClassCastException. By then injected is already true, so no later attach retries.
        if (!injected) {
            injected = true;
            ((EmptyWorkEntryPoint) generatedComponent()).injectEmptyWork((EmptyWorkFragment) this);
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((EmptyWorkEntryPoint) generatedComponent()).injectEmptyWork((EmptyWorkFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater original = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater around a fragment-bound wrapper, so views inflated for this screen
        // see that context.
        return original.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(original, this));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // HiltViewModelFactories receives the fragment and the superclass factory, and its result
        // becomes this fragment's default.
        return HiltViewModelFactories.createViewModelFactory(this,
                super.getDefaultViewModelProviderFactory());
    }

}
