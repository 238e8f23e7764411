/*
 * Gives typed access to the views of the add_sample_dip_anopheles layout. inflate inflates the
 * layout and delegates to bind, which resolves nine child ids in order: the two buttons, the list,
 * the five count inputs and the title. bind either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not find. No view is optional, so every field
 * of a binding from bind is non-null.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.brirador.app.R;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

/**
 * Binds one dip of add_sample_dip_anopheles: five count inputs, a title, the dips list and the add-dip
 * and all-zero buttons under one ConstraintLayout root.
 */
public final class FormBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnAddDip;

  @NonNull
  public final Button btnAllZero;

  /**
   * Bound to R.id.dip_count_recycler; bind supplies only the view and sets no adapter or layout
   * manager.
   */
  @NonNull
  public final RecyclerView dipCountRecycler;

  /**
   * Bound to R.id.edt_anapheles_early_count; bind maps the five count inputs one-to-one to the
   * edt_ ids.
   */
  @NonNull
  public final EditText edtAnaphelesEarlyCount;

  @NonNull
  public final EditText edtAnaphelesLateCount;

  @NonNull
  public final EditText edtCulexEarlyCount;

  @NonNull
  public final EditText edtCulexLateCount;

  @NonNull
  public final EditText edtPupaeCount;

  /**
   * Bound to R.id.title_text, the same id that TitleBinding looks up in task_header_item.
   */
  @NonNull
  public final TextView titleText;

  public FormBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAddDip, @NonNull Button btnAllZero,
      @NonNull RecyclerView dipCountRecycler, @NonNull EditText edtAnaphelesEarlyCount,
      @NonNull EditText edtAnaphelesLateCount, @NonNull EditText edtCulexEarlyCount, @NonNull EditText edtCulexLateCount,
      @NonNull EditText edtPupaeCount, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.btnAddDip = btnAddDip;
    this.btnAllZero = btnAllZero;
    this.dipCountRecycler = dipCountRecycler;
    this.edtAnaphelesEarlyCount = edtAnaphelesEarlyCount;
    this.edtAnaphelesLateCount = edtAnaphelesLateCount;
    this.edtCulexEarlyCount = edtCulexEarlyCount;
    this.edtCulexLateCount = edtCulexLateCount;
    this.edtPupaeCount = edtPupaeCount;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that the layout's root, not the parent, is returned and passed to
    // bind; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.add_sample_dip_anopheles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // Lookups run in the order the fields are declared. The first null breaks out with id still
    // set to that lookup, so only one missing id is reported even when several are absent.
    missingId: {
      id = R.id.btn_add_dip;
      Button btnAddDip = ViewBindings.findChildViewById(rootView, id);
      if (btnAddDip == null) {
        break missingId;
      }

      id = R.id.btn_all_zero;
      Button btnAllZero = ViewBindings.findChildViewById(rootView, id);
      if (btnAllZero == null) {
        break missingId;
      }

      id = R.id.dip_count_recycler;
      RecyclerView dipCountRecycler = ViewBindings.findChildViewById(rootView, id);
      if (dipCountRecycler == null) {
        break missingId;
      }

      id = R.id.edt_anapheles_early_count;
      EditText edtAnaphelesEarlyCount = ViewBindings.findChildViewById(rootView, id);
      if (edtAnaphelesEarlyCount == null) {
        break missingId;
      }

      id = R.id.edt_anapheles_late_count;
      EditText edtAnaphelesLateCount = ViewBindings.findChildViewById(rootView, id);
      if (edtAnaphelesLateCount == null) {
        break missingId;
      }

      id = R.id.edt_culex_early_count;
      EditText edtCulexEarlyCount = ViewBindings.findChildViewById(rootView, id);
      if (edtCulexEarlyCount == null) {
        break missingId;
      }

      id = R.id.edt_culex_late_count;
      EditText edtCulexLateCount = ViewBindings.findChildViewById(rootView, id);
      if (edtCulexLateCount == null) {
        break missingId;
      }

      id = R.id.edt_pupae_count;
      EditText edtPupaeCount = ViewBindings.findChildViewById(rootView, id);
      if (edtPupaeCount == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new FormBinding((ConstraintLayout) rootView, btnAddDip, btnAllZero, dipCountRecycler, edtAnaphelesEarlyCount, edtAnaphelesLateCount, edtCulexEarlyCount, edtCulexLateCount, edtPupaeCount, titleText);
    }
    // For example, if btn_all_zero is the first missing view, id is R.id.btn_all_zero here, and
    // the message carries its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
