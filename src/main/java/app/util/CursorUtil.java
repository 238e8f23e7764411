package app.util;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Finds the NavController that hosts a fragment; the wizard steps call it under both names.
 */
public final class CursorUtil {
    private CursorUtil() {
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    public static NavController navController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
