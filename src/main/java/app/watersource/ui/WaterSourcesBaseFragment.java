/*
 * Prepares the water sources fragment for Hilt injection. It lazily creates one
 * FragmentComponentManager and wraps the fragment's context and layout inflater so they are tied
 * to that component. The fragment is injected the first time it is attached. Both onAttach
 * overloads share the injected flag, so injection happens once even when both run. getContext
 * returns the wrapper instead of the base context, and the default ViewModel factory is swapped
 * for one built by HiltViewModelFactories on top of the inherited factory.
 */
package app.watersource.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import dagger.hilt.internal.GeneratedComponentManager;
import app.hilt.viewmodel.HiltViewModelFactories;
import app.location.LocationFragment;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.android.flags.FragmentGetContextFix;

import com.brirador.app.screen.water_sources.WaterSourcesFragment;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;

import kotlin.jvm.functions.Function3;

/**
 * Hilt base class of {@link WaterSourcesFragment}: wraps the fragment's context and injects the
 * fragment when it is attached.
 */
public abstract class WaterSourcesBaseFragment<VM extends ViewModel, VB extends ViewBinding>
        extends LocationFragment<VM, VB>
        implements GeneratedComponentManager<Object> {

    /**
     * Lock used to protect access to {@link #componentManager}
     */
    public final Object componentLock = new Object();

    /**
     * Component manager for generated components
     */
    public volatile FragmentComponentManager componentManager;

    /**
     * Context wrapper around the fragment's own context
     */
    public ViewComponentManager.FragmentContextWrapper componentContext;

    /**
     * Whether {@link #getContext()} returns the wrapper even while the fragment has no context
     */
    public boolean contextInjected;

    /**
     * Injection status flag
     */
    public boolean injected;

    public WaterSourcesBaseFragment(
            final Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
        // Starts false so that the first onAttach injects, and every later attach skips injection.
        injected = false;
    }

    /**
     * Creates the component manager on first use, guarded by double-checked locking
     */
    @Override
    public final Object generatedComponent() {
        // The unlocked first check avoids locking once the manager exists. The second check inside
        // the lock stops two threads from creating two managers. The field is volatile so that
        // other threads see the finished assignment before they skip the lock.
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
     * The wrapper is built only once, so later calls keep it even if super.getContext() changes.
     */
    public final void ensureContextWrapper() {
        if (componentContext == null) {
            // super.getContext() is used rather than this.getContext(), because the override calls
            // back into this method.
            componentContext = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Records, when the wrapper is made, whether FragmentGetContextFix is disabled for the
            // base context; getContext reads this flag.
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Returns the wrapped context of this fragment
     */
    @Override
    public final Context getContext() {
        // When the flag is false, a detached fragment reports null like a plain fragment. When it
        // is true, the wrapper made earlier is returned even after detach, and that wrapper must
        // already exist since the flag is set only together with it.
        if (super.getContext() == null && !contextInjected) {
            return null;
        }

        ensureContextWrapper();
        return componentContext;
    }

    /**
     * Wraps the context and injects this fragment once
     *
     * @param context the current context
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before inject is called, so an attach that happens during injection does
        // not inject a second time.
        if (!injected) {
            // The casts require the generated component to implement WaterSourcesInjector and this
            // object to be a WaterSourcesFragment; otherwise they throw ClassCastException.
            injected = true;
            ((WaterSourcesInjector) generatedComponent()).inject((WaterSourcesFragment) this);
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // The inflater is cloned with a wrapper context, so views inflated for this fragment get a
        // context tied to its component instead of the plain one.
        return inflater.cloneInContext(dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // If a wrapper already exists, it must belong to the activity now attaching. Reattaching
        // to a different activity throws IllegalStateException with this message.
        Preconditions.checkState(
                componentContext == null
                        || FragmentComponentManager.findActivity(componentContext) == activity,
                "onAttach called multiple times with different Context! "
                        + "Hilt Fragments should not be retained."
        );

        ensureContextWrapper();
        if (!injected) {
            injected = true;
            ((WaterSourcesInjector) generatedComponent()).inject((WaterSourcesFragment) this);
        }
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The inherited default factory is passed in and wrapped, not replaced outright.
        return HiltViewModelFactories.createViewModelFactory(this,super.getDefaultViewModelProviderFactory());
    }
}
