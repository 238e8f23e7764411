/*
 * Gives typed access to the views of the sample summary layout. inflate builds the layout
 * detached, adds it to the parent only on request, and hands the root to bind, which looks up each
 * required child by id. Every field can be non-null because bind throws rather than build a
 * binding when any view is missing, and it names the missing view's resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;

/**
 * Binding of add_sample_anopheles_summary: the totals of a sample over its dips.
 */
public final class AddSampleAnophelesSummaryBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to ConstraintLayout, so bind only accepts a root of that type
   * and throws ClassCastException on any other.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final RecyclerView dipCountRecycler;

  @NonNull
  public final TextView txtAnaphelesEarlyCount;

  @NonNull
  public final TextView txtAnaphelesLateCount;

  @NonNull
  public final TextView txtCulexEarlyCount;

  @NonNull
  public final TextView txtCulexLateCount;

  @NonNull
  public final TextView txtPupaeCount;

  @NonNull
  public final TextView txtTotalTitle;

  private AddSampleAnophelesSummaryBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone,
      @NonNull RecyclerView dipCountRecycler,
      @NonNull TextView txtAnaphelesEarlyCount,
      @NonNull TextView txtAnaphelesLateCount,
      @NonNull TextView txtCulexEarlyCount,
      @NonNull TextView txtCulexLateCount,
      @NonNull TextView txtPupaeCount,
      @NonNull TextView txtTotalTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.dipCountRecycler = dipCountRecycler;
    this.txtAnaphelesEarlyCount = txtAnaphelesEarlyCount;
    this.txtAnaphelesLateCount = txtAnaphelesLateCount;
    this.txtCulexEarlyCount = txtCulexEarlyCount;
    this.txtCulexLateCount = txtCulexLateCount;
    this.txtPupaeCount = txtPupaeCount;
    this.txtTotalTitle = txtTotalTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout_ attributes on the layout's root element are not applied to
   * it.
   */
  @NonNull
  public static AddSampleAnophelesSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddSampleAnophelesSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding afterwards still gives parent-based layout params, while the
    // binding keeps the layout root; inflating with attach set would return the parent instead.
    View root = inflater.inflate(R.layout.add_sample_anopheles_summary, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddSampleAnophelesSummaryBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // Any missing view breaks out of this block to the throw below, so the constructor is reached
    // only when all eight views are found.
    missingId: {
      // Views are looked up in this order, and the first one missing is the one named in the
      // exception.
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.dip_count_recycler;
      RecyclerView dipCountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dipCountRecycler == null) {
        break missingId;
      }

      id = R.id.txt_anapheles_early_count;
      TextView txtAnaphelesEarlyCount = ViewBindings.findChildViewById(rootView, id);
      if (txtAnaphelesEarlyCount == null) {
        break missingId;
      }

      id = R.id.txt_anapheles_late_count;
      TextView txtAnaphelesLateCount = ViewBindings.findChildViewById(rootView, id);
      if (txtAnaphelesLateCount == null) {
        break missingId;
      }

      id = R.id.txt_culex_early_count;
      TextView txtCulexEarlyCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCulexEarlyCount == null) {
        break missingId;
      }

      id = R.id.txt_culex_late_count;
      TextView txtCulexLateCount = ViewBindings.findChildViewById(rootView, id);
      if (txtCulexLateCount == null) {
        break missingId;
      }

      id = R.id.txt_pupae_count;
      TextView txtPupaeCount = ViewBindings.findChildViewById(rootView, id);
      if (txtPupaeCount == null) {
        break missingId;
      }

      id = R.id.txt_total_title;
      TextView txtTotalTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalTitle == null) {
        break missingId;
      }

      return new AddSampleAnophelesSummaryBinding((ConstraintLayout) rootView, btnDone, dipCountRecycler, txtAnaphelesEarlyCount, txtAnaphelesLateCount, txtCulexEarlyCount, txtCulexLateCount, txtPupaeCount, txtTotalTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly bound screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
