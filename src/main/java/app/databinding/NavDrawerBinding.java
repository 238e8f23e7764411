/*
 * Binds nav_drawer, whose root is a DrawerLayout holding bottom navigation, a collapsing toolbar,
 * a navigation view and a toolbar. inflate builds the tree and passes it to bind. bind finds the
 * four children by id in order and throws on the first one missing. The drawer itself is never
 * looked up by id; bind passes the root for both rootView and drawerLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.brirador.app.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the drawer screen's views (layout nav_drawer). rootView and drawerLayout share a type, so
 * the caller decides what each one refers to.
 */
public final class NavDrawerBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The same object as rootView when the binding is built by bind.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  @NonNull
  public final MaterialToolbar toolbar;

  public NavDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull BottomNavigationView bottomNavigation,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.collapsingToolbar = collapsingToolbar;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the DrawerLayout type rather than View, so callers get the drawer without a cast.
    return rootView;
  }

  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind receives the DrawerLayout root rather than the parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.nav_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavDrawerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // The order of lookups decides which id is reported. With both toolbar and navigation_view
    // missing, navigation_view is named because it is checked first.
    missingId: {
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.navigation_view;
      NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Both DrawerLayout casts need the root to be a DrawerLayout, or ClassCastException is
      // thrown.
      return new NavDrawerBinding((DrawerLayout) rootView, bottomNavigation, collapsingToolbar, (DrawerLayout) rootView, navigationView, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
