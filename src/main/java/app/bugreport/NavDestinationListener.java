/*
 * Adjusts the navigation drawer, the bottom navigation bar and the toolbar title whenever the
 * NavController reaches a new destination. The work, houses, tasks and water-source screens unlock
 * the drawer and show the bar. Login and the water-source photo lock the drawer closed and hide
 * the bar. Other destinations only show the bar.
 */
package app.bugreport;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.brirador.app.R;
import com.brirador.app.screen.main.MainActivity;

import app.databinding.NavDrawerBinding;

public final class NavDestinationListener implements NavController.OnDestinationChangedListener
{
    public final NavDrawerBinding binding;

    public NavDestinationListener( final NavDrawerBinding binding )
    {
        this.binding = binding;
    }


    @Override
    public final void onDestinationChanged(final NavController controller, final NavDestination destination, final Bundle arguments)
    {
        int marker = MainActivity.UNUSED_FLAG;
        switch ( destination.getId() )
        {
            case R.id.empty_work:
            case R.id.work:
                // Lock mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED; only the two work destinations
                // also clear the toolbar title.
                binding.drawerLayout.setDrawerLockMode( 0, Gravity.START );
                binding.bottomNavigation.setVisibility( View.VISIBLE );
                binding.toolbar.setTitle( null );
                break;

            case R.id.houses:
            case R.id.tasks:
            case R.id.water_sources:
                binding.drawerLayout.setDrawerLockMode( 0, Gravity.START );
                binding.bottomNavigation.setVisibility( View.VISIBLE );
                break;

            case R.id.login:
                // Mode 1 is LOCK_MODE_LOCKED_CLOSED, and GONE frees the bar's space rather than
                // leaving a blank area.
                binding.drawerLayout.setDrawerLockMode( 1, Gravity.START );
                binding.bottomNavigation.setVisibility( View.GONE );
                break;

            case R.id.water_source_photo:
                binding.drawerLayout.setDrawerLockMode( 1, Gravity.START );
                binding.bottomNavigation.setVisibility( View.GONE );
                break;

            default:
                // The drawer lock mode and the title stay as the previous destination left them.
                binding.bottomNavigation.setVisibility( View.VISIBLE );
                break;
        }
    }
}
