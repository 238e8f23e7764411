/*
 * Base fragment that connects a village-manager screen to Hilt dependency injection on top of
 * LocationFragment. On attach it creates a context wrapper once, builds the fragment component
 * lazily and injects the fragment once through VillageManagerInjector. getContext and the layout
 * inflater hand out the wrapper, so views and lookups resolve through the fragment component. The
 * default ViewModel factory is wrapped so Hilt view models can be created.
 */
package app.villages.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.location.LocationFragment;

import com.brirador.app.screen.villages_manager.view.VillageManagerFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import app.hilt.viewmodel.HiltViewModelFactories;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;

public abstract class VillageBaseFragment<VM extends ViewModel, VB extends ViewBinding> extends LocationFragment<VM, VB> implements GeneratedComponentManager<Object> {

    /**
     * Passes the binding inflater straight to LocationFragment.
     */
    public VillageBaseFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    /**
     * Created once by injectOnce from the host context; onAttach(Activity) also uses it to check
     * that later attaches come from the same activity.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;

    /**
     * Set before inject runs, so onAttach(Context) and onAttach(Activity) together inject at most
     * once even when both run.
     */
    public boolean injected;

    /**
     * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled, which getContext
     * uses to decide whether to return null before attach.
     */
    public boolean contextAvailable;

    public volatile FragmentComponentManager componentManager;

    public final Object lock = new Object();

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile read skips the lock once the manager exists, and
        // the second check inside the lock keeps two threads from creating two managers.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void injectOnce() {
        if (contextWrapper == null) {

            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);

            contextAvailable = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // When there is no host context and the flag is false, returns null rather than building a
        // wrapper around a missing context.
        if (super.getContext() == null && !contextAvailable) {
            return null;
        }

        injectOnce();

        return contextWrapper;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        injectOnce();

        if (!injected) {
            // Casts the component to VillageManagerInjector and this fragment to
            // VillageManagerFragment; any other subclass fails here with ClassCastException.
            injected = true;

            ((VillageManagerInjector) generatedComponent()).inject((VillageManagerFragment)this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater superInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning the inflater with a wrapped context makes views inflated for this fragment see
        // the fragment's component.
        return superInflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(superInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager.FragmentContextWrapper contextWrapper = this.contextWrapper;

        // Throws IllegalStateException if a wrapper already exists for a different activity, as
        // when a retained fragment is reattached to a new activity.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not"
                        + " be retained.");

        injectOnce();

        if (!injected) {
            injected = true;

            ((VillageManagerInjector) generatedComponent()).inject((VillageManagerFragment)this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Delegates to HiltViewModelFactories, with the superclass factory as the fallback.
        return HiltViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
