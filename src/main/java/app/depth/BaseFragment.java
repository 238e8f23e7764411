/*
 * Gives a fragment a Hilt component and a wrapped context. Attaching builds the context wrapper
 * and then runs a one-time injection through the component, which is created lazily behind a lock
 * and shared from then on. getContext and the layout inflater both hand out the wrapper instead of
 * the raw host context, and the view-model factory is routed through HiltViewModelFactories.
 * onAttach has to run first: before any attach, getContext returns null.
 */
package app.depth;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.brirador.app.screen.edit_water_source.depth.WaterSourceDepthFragment;

import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.flags.FragmentGetContextFix;

import app.hilt.viewmodel.HiltViewModelFactories;

public abstract class BaseFragment extends Fragment implements GeneratedComponentManager<Object> {
    /**
     * Built once by initContextWrapper and kept across later attaches. onAttach(Activity) compares
     * the activity behind it with the newly attached one.
     */
    public ViewComponentManager.FragmentContextWrapper contextWrapper;
    public volatile FragmentComponentManager componentManager;
    public boolean getContextFixDisabled;
    public boolean injected = false;
    public final Object componentManagerLock = new Object();

    public BaseFragment() {
        super();
    }

    public BaseFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    /**
     * Only the first call, while the wrapper is still null, does any work. The fix flag is read at
     * that same moment and is never refreshed.
     */
    private void initContextWrapper() {
        if (contextWrapper == null) {
            Context context = super.getContext();
            contextWrapper = (ViewComponentManager.FragmentContextWrapper) dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(context, this);
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets callers skip the lock once the manager
        // exists, and the second null test inside the lock stops two threads from each creating a
        // manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }

        return componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When the fix is enabled (flag false, which is also its value before the first attach), a
        // fragment with no host context reports null instead of the old wrapper.
        if (super.getContext() == null && !getContextFixDisabled) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A repeat attach is accepted only for the same activity the wrapper was built for. A
        // different activity fails the state check.
        Preconditions.checkState(
                contextWrapper == null
                        || FragmentComponentManager.findActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! " +
                        "Hilt Fragments should not be retained.");

        initContextWrapper();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflaters from this fragment carry the wrapper context, so the views they inflate see
        // the fragment's component.
        return inflater.cloneInContext(
                dagger.hilt.android.internal.managers.FragmentComponentManager.createContextWrapper(inflater, this));
    }

    private void inject() {
        // Both onAttach overloads call this method. The flag makes whichever call comes first do
        // the injection, and every later call returns here.
        if (injected) {
            return;
        }
        injected = true;
        FragmentComponent component = (FragmentComponent) generatedComponent();
        // This base class only serves WaterSourceDepthFragment
        WaterSourceDepthFragment fragment = (WaterSourceDepthFragment) this;
        component.inject();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        return HiltViewModelFactories.createViewModelFactory(this, factory);
    }
}
