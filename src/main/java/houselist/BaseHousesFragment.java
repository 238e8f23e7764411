/*
 * Hilt dependency-injection plumbing for the houses fragment, layered over LocationFragment. On
 * attach it wraps the fragment's context in a Hilt context wrapper and injects the fragment once,
 * through a lazily built component cast to HousesInjector. Layout inflaters and the default
 * view-model factory are routed through Hilt as well. The component manager, the cached wrapper
 * and the two flags are set once and reused on later attaches. Because of the cast to
 * HousesFragment, injection works only when the instance is a HousesFragment.
 */
package houselist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModel;

import app.location.LocationFragment;

import com.brirador.app.screen.houses.HousesFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import kotlin.jvm.functions.Function3;

public abstract class BaseHousesFragment<VM extends ViewModel, VB extends androidx.viewbinding.ViewBinding> extends LocationFragment<VM, VB> implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so that the unlocked first check in generatedComponent sees a fully built manager
     * that another thread published.
     */
    public volatile dagger.hilt.android.internal.managers.FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public FragmentContextWrapper componentContextWrapper;
    public boolean contextInjected;
    /**
     * Set before injecting, so a later attach through either onAttach overload does not inject
     * again.
     */
    public boolean injected = false;

    public BaseHousesFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    // Creates the component manager lazily, guarded by a double-checked lock.
    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.FragmentComponentManager(this);
                }
            }
        }

        return this.componentManager.generatedComponent();
    }

    /**
     * Builds the wrapper only once; the flag read at the same moment then governs what getContext
     * returns.
     */
    public final void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            Context context = super.getContext();
            this.componentContextWrapper = (FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            this.contextInjected = dagger.hilt.android.flags.FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Before attach the base context is null, and null is returned unless the flag stored by
        // ensureContextWrapper is set; otherwise the wrapper is built or reused.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.componentContextWrapper;
        }
    }

    @Override
    public final void onAttach(Context obj) {
        // super.onAttach runs first so that the base context exists when the wrapper is created
        // from it.
        super.onAttach(obj);
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HousesInjector) this.generatedComponent()).inject((HousesFragment) this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning keeps the base inflater's settings but gives inflated views the Hilt wrapper as
        // their context.
        return localInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(localInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrapper = this.componentContextWrapper;
        // Fails when the fragment is attached to a different activity from the one its cached
        // wrapper belongs to; a first attach passes because the wrapper is still null.
        dagger.hilt.internal.Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HousesInjector) this.generatedComponent()).inject((HousesFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited factory is passed in as the delegate for the Hilt-aware factory.
        return app.hilt.viewmodel.HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
