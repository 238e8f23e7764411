/*
 * Holds typed references to the root LinearLayout and the eight TextViews of the daily_progress
 * layout. inflate creates the view tree and hands it to bind, which looks up each child by id.
 * bind builds the binding only when every child is present and otherwise throws with the missing
 * id's name.
 */
package com.brirador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;

/**
 * Binding of daily_progress: the displayed date and the counts of that day.
 */
public final class DailyProgressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtIssuedWaterSources;

  @NonNull
  public final TextView txtNewHouses;

  @NonNull
  public final TextView txtNewWaterSources;

  @NonNull
  public final TextView txtSampledWaterSources;

  @NonNull
  public final TextView txtSprayedWaterSources;

  @NonNull
  public final TextView txtSurveyed;

  @NonNull
  public final TextView txtVisitedHouses;

  /**
   * Private, so bind is the only way to build one, and every field it sets has already been
   * checked non-null.
   */
  private DailyProgressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtDate,
      @NonNull TextView txtIssuedWaterSources,
      @NonNull TextView txtNewHouses,
      @NonNull TextView txtNewWaterSources,
      @NonNull TextView txtSampledWaterSources,
      @NonNull TextView txtSprayedWaterSources,
      @NonNull TextView txtSurveyed,
      @NonNull TextView txtVisitedHouses) {
    this.rootView = rootView;
    this.txtDate = txtDate;
    this.txtIssuedWaterSources = txtIssuedWaterSources;
    this.txtNewHouses = txtNewHouses;
    this.txtNewWaterSources = txtNewWaterSources;
    this.txtSampledWaterSources = txtSampledWaterSources;
    this.txtSprayedWaterSources = txtSprayedWaterSources;
    this.txtSurveyed = txtSurveyed;
    this.txtVisitedHouses = txtVisitedHouses;
  }

  /**
   * Returns the same root that inflate produced or bind received.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyProgressBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false lets the parent supply layout params without adding the
    // view. The view is added below only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.daily_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyProgressBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // Each lookup sets id before searching below rootView, so a break leaves id naming the first
    // view that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.txt_date;
      TextView txtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txt_issued_water_sources;
      TextView txtIssuedWaterSources = ViewBindings.findChildViewById(rootView, id);
      if (txtIssuedWaterSources == null) {
        break missingId;
      }

      id = R.id.txt_new_houses;
      TextView txtNewHouses = ViewBindings.findChildViewById(rootView, id);
      if (txtNewHouses == null) {
        break missingId;
      }

      id = R.id.txt_new_water_sources;
      TextView txtNewWaterSources = ViewBindings.findChildViewById(rootView, id);
      if (txtNewWaterSources == null) {
        break missingId;
      }

      id = R.id.txt_sampled_water_sources;
      TextView txtSampledWaterSources = ViewBindings.findChildViewById(rootView, id);
      if (txtSampledWaterSources == null) {
        break missingId;
      }

      id = R.id.txt_sprayed_water_sources;
      TextView txtSprayedWaterSources = ViewBindings.findChildViewById(rootView, id);
      if (txtSprayedWaterSources == null) {
        break missingId;
      }

      id = R.id.txt_surveyed;
      TextView txtSurveyed = ViewBindings.findChildViewById(rootView, id);
      if (txtSurveyed == null) {
        break missingId;
      }

      id = R.id.txt_visited_houses;
      TextView txtVisitedHouses = ViewBindings.findChildViewById(rootView, id);
      if (txtVisitedHouses == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new DailyProgressBinding((LinearLayout) rootView, txtDate, txtIssuedWaterSources, txtNewHouses, txtNewWaterSources, txtSampledWaterSources, txtSprayedWaterSources, txtSurveyed, txtVisitedHouses);
    }
    // For example, if txt_surveyed is absent, the first six lookups succeed and id holds
    // R.id.txt_surveyed. The message then ends with its full resource name, such as
    // com.brirador.app:id/txt_surveyed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
