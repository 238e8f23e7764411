package factory;

import androidx.fragment.app.FragmentActivity;
import app.hilt.viewmodel.HiltViewModelFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;

/**
 * Hilt view model factory for a view model kept in a nav graph's back stack entry.
 */
public final class ViewModelFactoryKt {
    private ViewModelFactoryKt() {
    }

    public static ViewModelProvider.Factory createFactory(FragmentActivity activity, NavBackStackEntry entry) {
        return new HiltViewModelFactory(activity, entry);
    }
}
