package app.bugreport;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.brirador.app.R;
import com.brirador.app.screen.main.MainActivity;

import app.databinding.NavDrawerBinding;

public final class NavDestinationListener implements e2.j_2.b_2
{
    public final NavDrawerBinding binding;

    public NavDestinationListener( final NavDrawerBinding binding )
    {
        this.binding = binding;
    }


    @Override
    public final void a(final e2.j_2 controller, final e2.u_2 destination, final Bundle arguments)
    {
        // Read only to force MainActivity class initialization.
        int marker = MainActivity.INIT_MARKER;
        switch ( destination.y )
        {
            // Work screens also clear the toolbar title; the other tab screens keep the current
            // title.
            case R.id.empty_work:
            case R.id.work:
                binding.drawerLayout.o( 0, Gravity.START );
                binding.bottomNavigation.setVisibility( View.VISIBLE );
                binding.toolbar.setTitle( null );
                break;

            case R.id.houses:
            case R.id.tasks:
            case R.id.water_sources:
                binding.drawerLayout.o( 0, Gravity.START );
                binding.bottomNavigation.setVisibility( View.VISIBLE );
                break;

            // Login and photo screens hide the bottom bar and pass 1 instead of 0 to the drawer.
            case R.id.login:
                binding.drawerLayout.o( 1, Gravity.START );
                binding.bottomNavigation.setVisibility( View.GONE );
                break;

            case R.id.water_source_photo:
                binding.drawerLayout.o( 1, Gravity.START );
                binding.bottomNavigation.setVisibility( View.GONE );
                break;

            // Unlisted destinations leave drawer and title untouched and only show the bottom bar.
            default:
                binding.bottomNavigation.setVisibility( View.VISIBLE );
                break;
        }
    }
}
