/*
 * Binds the work layout, a CoordinatorLayout holding two floating action buttons and a map
 * fragment container. inflate builds the tree and passes it to bind. bind checks btn_add_house,
 * btn_add_water_source and map_fragment in that order and throws a NullPointerException naming the
 * first one it cannot find. Only the two buttons are kept in fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;
import androidx.viewbinding.ViewBinding;

public final class FabCoordinatorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Set by bind from R.id.btn_add_house.
   */
  @NonNull
  public final FloatingActionButton fabPrimary;

  /**
   * Set by bind from R.id.btn_add_water_source.
   */
  @NonNull
  public final FloatingActionButton fabSecondary;

  public FabCoordinatorBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton fabPrimary, @NonNull FloatingActionButton fabSecondary) {
    this.rootView = rootView;
    this.fabPrimary = fabPrimary;
    this.fabSecondary = fabSecondary;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabCoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabCoordinatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root, not the parent, is returned; parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabCoordinatorBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.btn_add_house;
      FloatingActionButton btnAddHouse = ViewBindings.findChildViewById(rootView, id);
      if (btnAddHouse == null) {
        break missingId;
      }

      id = R.id.btn_add_water_source;
      FloatingActionButton btnAddWaterSource = ViewBindings.findChildViewById(rootView, id);
      if (btnAddWaterSource == null) {
        break missingId;
      }

      // The map fragment container must exist for bind to succeed, but the binding does not store
      // it.
      id = R.id.map_fragment;
      FragmentContainerView mapFragment = ViewBindings.findChildViewById(rootView, id);
      if (mapFragment == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a CoordinatorLayout, or ClassCastException is
      // thrown.
      return new FabCoordinatorBinding((CoordinatorLayout) rootView, btnAddHouse, btnAddWaterSource);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
