package houselist;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.a1_2;
import androidx.lifecycle.y0_2;

import app.location.LocationFragment;

import com.brirador.app.screen.houses.HousesFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;

import ip.q_2;

/**
 * Base fragment that sets up the Hilt component and context wrapper and injects the fragment when
 * it is attached.
 */
public abstract class BaseHousesFragment<VM extends y0_2, VB extends x2.a_2> extends LocationFragment<VM, VB> implements zn.b_2 {

    /**
     * Volatile so the double-checked lock in X publishes a fully built manager to other threads.
     */
    public volatile dagger.hilt.android.internal.managers.f_2 componentManager;
    public final Object componentManagerLock = new Object();
    public ViewComponentManager$FragmentContextWrapper componentContextWrapper;
    public boolean contextInjected;
    public boolean injected = false;

    public BaseHousesFragment(q_2<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    // Creates the component manager lazily, guarded by a double-checked lock.
    @Override
    public final Object X() {
        if (this.componentManager == null) {
            Object lock = this.componentManagerLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new dagger.hilt.android.internal.managers.f_2(this);
                }
            }
        }

        return this.componentManager.X();
    }

    /**
     * Builds the wrapper only once. contextInjected is read from the base context at that moment.
     */
    public final void ensureContextWrapper() {
        if (this.componentContextWrapper == null) {
            Context context = super.getContext();
            this.componentContextWrapper = new ViewComponentManager$FragmentContextWrapper(context, this);
            this.contextInjected = vn.a_2.a(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Returns null only when there is no base context and no injection has happened. Otherwise
        // it always returns the wrapper.
        if (super.getContext() == null && !this.contextInjected) {
            return null;
        } else {
            this.ensureContextWrapper();
            return this.componentContextWrapper;
        }
    }

    @Override
    public final void onAttach(Context obj) {
        super.onAttach(obj);
        this.ensureContextWrapper();
        // Both onAttach overloads can run, and this flag makes sure injection happens only once.
        if (!this.injected) {
            this.injected = true;
            ((HousesInjector) this.X()).inject((HousesFragment) this);
        }

    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater so that inflated views receive the wrapped context.
        return localInflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(localInflater, this));
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ViewComponentManager$FragmentContextWrapper wrapper = this.componentContextWrapper;
        // A wrapper left from an earlier attach must wrap this same activity.
        ai.i_2.g(wrapper == null || dagger.hilt.android.internal.managers.f_2.b(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        if (!this.injected) {
            this.injected = true;
            ((HousesInjector) this.X()).inject((HousesFragment) this);
        }
    }

    @Override
    public final a1_2.b_2 getDefaultViewModelProviderFactory() {
        return xn.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }
}
