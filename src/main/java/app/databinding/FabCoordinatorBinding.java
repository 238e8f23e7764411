package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a coordinator root with two floating action buttons. getRoot returns the coordinator, so
 * attach that rather than either button.
 */
public final class FabCoordinatorBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton fabPrimary;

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
  public View getRoot() {
    return rootView;
  }

}
