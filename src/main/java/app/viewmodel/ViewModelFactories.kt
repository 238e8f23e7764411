package app.viewmodel

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import app.hilt.viewmodel.HiltViewModelFactory

/**
 * The factory of view models scoped to a navigation graph's back stack entry: the app's Hilt
 * view models come from the activity's component (through the tree's own Hilt factory), with the
 * entry's arguments as their saved state; others from the entry's default factory.
 */
fun createViewModelFactory(activity: Activity, entry: NavBackStackEntry): ViewModelProvider.Factory =
    HiltViewModelFactory(activity, entry)
