/*
 * Builds the default view model factory for a Hilt fragment. createViewModelFactory reads a
 * ViewModelFactoryImpl from the fragment's component through an entry point.
 * ViewModelFactoryImpl.create then combines a delegate factory with the component builder into a
 * HiltViewModelFactory, using the fragment's arguments as default saved-state values.
 * ViewModelFactoryImpl holds the application, the Hilt view model class names and the builder for
 * every factory it makes.
 */
package app.hilt.viewmodel;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.savedstate.SavedStateRegistryOwner;

import java.util.Objects;
import java.util.Set;

import dagger.hilt.EntryPoints;
import app.di.ViewModelComponentBuilder;

public final class HiltViewModelFactories {

    public interface ViewModelFactoryProvider {

        ViewModelFactoryImpl getFactoryProvider();
    }

    public interface ViewModelEntryPoint {
        ViewModelFactoryImpl getFactory();
    }

    public static ViewModelProvider.Factory createViewModelFactory(@NonNull Fragment fragment, @Nullable ViewModelProvider.Factory defaultFactory) {
        // The fragment must carry a Hilt component, since EntryPoints.get reads the entry point
        // from it.
        ViewModelEntryPoint entryPoint = EntryPoints.get(fragment, ViewModelEntryPoint.class);
        ViewModelFactoryImpl factory = entryPoint.getFactory();
        // A null factory fails here with a NullPointerException instead of later inside create.
        Objects.requireNonNull(factory);
        // Arguments may be null, which leaves the saved state without defaults.
        Bundle defaultArgs = fragment.getArguments();
        return factory.create(fragment, defaultArgs, defaultFactory);
    }

    public static final class ViewModelFactoryImpl {
        public final Application application;
        public final ViewModelComponentBuilder factory;
        /**
         * Fully qualified class names of the view models the component builds; any other class
         * goes to the delegate.
         */
        public final Set<String> hiltViewModelKeys;

        public ViewModelFactoryImpl(
                Application application,
                Set<String> set,
                ViewModelComponentBuilder viewModelFactory) {
            this.application = application;
            this.hiltViewModelKeys = set;
            this.factory = viewModelFactory;
        }

        /**
         * Example: BaseHiltFragment passes the framework's default factory, so the
         * SavedStateViewModelFactory below is built only when a caller passes null.
         */
        public final ViewModelProvider.Factory create(@NonNull SavedStateRegistryOwner owner, Bundle defaultArgs, ViewModelProvider.Factory delegate) {
            // Falls back to the plain saved-state factory when no delegate is given
            ViewModelProvider.Factory delegateFactory =
                    delegate != null
                            ? delegate
                            : new SavedStateViewModelFactory(
                            application, owner, defaultArgs);
            return new HiltViewModelFactory(
                    owner, defaultArgs, hiltViewModelKeys, delegateFactory, factory);
        }
    }
}
