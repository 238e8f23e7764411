/*
 * Binds the water_sources layout, a FrameLayout root holding one RecyclerView. inflate creates the
 * tree, and bind returns the binding once that RecyclerView is found below the root.
 */
package com.brirador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;

/**
 * Binding of water_sources: the list of the task's water sources.
 */
public final class WaterSourcesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView waterSourcesRecycler;

  private WaterSourcesBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView waterSourcesRecycler) {
    this.rootView = rootView;
    this.waterSourcesRecycler = waterSourcesRecycler;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterSourcesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterSourcesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only. addView runs when attachToParent is true, and a null
    // parent there throws.
    View root = inflater.inflate(R.layout.water_sources, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterSourcesBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // With a single lookup, a break always leaves id equal to R.id.water_sources_recycler.
    missingId: {
      id = R.id.water_sources_recycler;
      RecyclerView waterSourcesRecycler = ViewBindings.findChildViewById(rootView, id);
      if (waterSourcesRecycler == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new WaterSourcesBinding((FrameLayout) rootView, waterSourcesRecycler);
    }
    // The exception carries the full resource name, such as
    // com.brirador.app:id/water_sources_recycler, rather than the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
