/*
 * Routes view model creation between a Dagger component and an ordinary factory. create checks the
 * requested class name against a key set. Named classes go to HiltSavedStateFactory, which gets a
 * SavedStateHandle from the saved-state owner and stores it on the shared
 * ViewModelComponentBuilder. It then builds a ViewModelFactories component with that handle and
 * looks the class up in the component's provider map. Every other class goes to the delegate
 * factory. Instances are built from an activity's entry point, from a navigation back stack entry,
 * or directly from all their parts.
 */
package app.hilt.viewmodel;

import android.app.Activity;
import androidx.navigation.NavBackStackEntry;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import app.di.ViewModelFactories;
import dagger.hilt.EntryPoints;
import app.di.ViewModelComponentBuilder;

public final class HiltViewModelFactory implements ViewModelProvider.Factory {
    public interface ViewModelMapEntryPoint {
        Map<String, Provider<ViewModel>> getViewModelMap();
    }

    public interface ActivityEntryPoint {
        Set<String> getKeys();
        ViewModelComponentBuilder getEntryPoint();
    }

    /**
     * The activity must hold a Hilt component. Its keys and builder are combined with the given
     * owner, defaults and delegate, so the owner need not be the activity.
     */
    public static ViewModelProvider.Factory createFromActivity(Activity activity, SavedStateRegistryOwner owner, Bundle defaultArgs, ViewModelProvider.Factory delegateFactory) {
        ActivityEntryPoint entryPoint = EntryPoints.get(activity, ActivityEntryPoint.class);
        return new HiltViewModelFactory(
                owner,
                defaultArgs,
                entryPoint.getKeys(),
                delegateFactory,
                entryPoint.getEntryPoint());
    }

    public final ViewModelProvider.Factory delegateFactory;
    public final Set<String> keys;
    public final HiltSavedStateFactory savedStateFactory;

    /**
     * For a view model kept in a nav graph's back stack entry (what hilt-navigation's
     * HiltViewModelFactory(context, entry) does): the entry's arguments and default factory, the
     * activity's keys and builder.
     */
    public HiltViewModelFactory(Activity activity, NavBackStackEntry entry) {
        this(entry, EntryPoints.get(activity, ActivityEntryPoint.class));
    }

    /**
     * The back stack entry serves three roles: saved-state owner, source of the default arguments,
     * and, through its default factory, delegate for non-Hilt classes.
     */
    private HiltViewModelFactory(NavBackStackEntry entry, ActivityEntryPoint entryPoint) {
        this(entry, entry.getArguments(), entryPoint.getKeys(), entry.getDefaultViewModelProviderFactory(), entryPoint.getEntryPoint());
    }

    public HiltViewModelFactory(SavedStateRegistryOwner owner, Bundle bundle, Set<String> set, ViewModelProvider.Factory delegate, ViewModelComponentBuilder viewModelFactory) {
        this.keys = set;
        this.delegateFactory = delegate;
        this.savedStateFactory = new HiltSavedStateFactory(owner, bundle, viewModelFactory);
    }

    @Override
    public final <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Hilt view models are built by the component, all others by the delegate
        if (this.keys.contains(modelClass.getName())) {
            return this.savedStateFactory.create(modelClass);
        }
        return this.delegateFactory.create(modelClass);
    }

    /**
     * The base class gives each requested class a SavedStateHandle restored from the owner's
     * registry and seeded with the bundle defaults, then passes it to the three-argument create
     * below.
     */
    public static final class HiltSavedStateFactory extends AbstractSavedStateViewModelFactory {
        public final ViewModelComponentBuilder entryPoint;

        public HiltSavedStateFactory(SavedStateRegistryOwner owner, Bundle bundle, ViewModelComponentBuilder viewModelFactory) {
            super(owner, bundle);
            this.entryPoint = viewModelFactory;
        }

        @Override
        public final <T extends ViewModel> T create(@NonNull String key, @NonNull Class<T> modelClass, @NonNull SavedStateHandle handle) {
            ViewModelComponentBuilder viewModelFactory = this.entryPoint;
            Objects.requireNonNull(viewModelFactory);
            Objects.requireNonNull(handle);
            // The handle is written onto the shared builder before the component is built, so each
            // creation replaces the previous handle on it. The new ViewModelFactories also gets
            // the handle directly.
            viewModelFactory.savedStateHandle = handle;
            // A fresh component and map are built on every call. The map is keyed by class name,
            // like the key set.
            Provider<ViewModel> provider = EntryPoints.get(new ViewModelFactories(viewModelFactory.appComponent, viewModelFactory.retainedComponent, handle), ViewModelMapEntryPoint.class).getViewModelMap().get(modelClass.getName());
            if (provider != null) {
                return (T) provider.get();
            }
            // A class listed in the key set but missing from the map ends here; it never falls
            // back to the delegate.
            throw new IllegalStateException("Expected the @HiltViewModel-annotated class '" + modelClass.getName() + "' to be available in the multi-binding of @HiltViewModelMap but none was found.");
        }
    }
}
