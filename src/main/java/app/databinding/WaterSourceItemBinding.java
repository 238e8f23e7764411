/*
 * Holds typed references to one water-source row: a photo, three buttons and one image button for
 * actions, and seven text views, all under a ConstraintLayout root. Both inflate overloads end in
 * bind, which resolves the twelve children by id in a fixed order. It throws NullPointerException
 * naming the first child not found. After binding, callers read the public fields directly, and
 * getRoot hands the row view to whatever container shows it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;

/**
 * Binding of water_source_item: one water source row with its photo, facts and actions.
 */
public final class WaterSourceItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnIssue;

  /**
   * The location action is an ImageButton, unlike the three Button actions. If the layout gives
   * btn_location another type, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageButton btnLocation;

  @NonNull
  public final Button btnSample;

  @NonNull
  public final Button btnSpray;

  @NonNull
  public final ImageView imgWaterSource;

  @NonNull
  public final TextView txtDistance;

  @NonNull
  public final TextView txtId;

  @NonNull
  public final TextView txtSize;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtToFar;

  @NonNull
  public final TextView txtType;

  private WaterSourceItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnIssue,
      @NonNull ImageButton btnLocation,
      @NonNull Button btnSample,
      @NonNull Button btnSpray,
      @NonNull ImageView imgWaterSource,
      @NonNull TextView txtDistance,
      @NonNull TextView txtId,
      @NonNull TextView txtSize,
      @NonNull TextView txtStatus,
      @NonNull TextView txtTime,
      @NonNull TextView txtToFar,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.btnIssue = btnIssue;
    this.btnLocation = btnLocation;
    this.btnSample = btnSample;
    this.btnSpray = btnSpray;
    this.imgWaterSource = imgWaterSource;
    this.txtDistance = txtDistance;
    this.txtId = txtId;
    this.txtSize = txtSize;
    this.txtStatus = txtStatus;
    this.txtTime = txtTime;
    this.txtToFar = txtToFar;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WaterSourceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot turn the root's layout_ attributes into layout params
    // until the row is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WaterSourceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true, so the parent still
    // provides layout params while the addView below decides attachment.
    View root = inflater.inflate(R.layout.water_source_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WaterSourceItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // The twelve lookups run in the order the fields are declared, from btn_issue to txt_type.
    // Each sets id first, so the first null leaves its id behind for the message after the block.
    missingId: {
      id = R.id.btn_issue;
      Button btnIssue = ViewBindings.findChildViewById(rootView, id);
      if (btnIssue == null) {
        break missingId;
      }

      id = R.id.btn_location;
      ImageButton btnLocation = ViewBindings.findChildViewById(rootView, id);
      if (btnLocation == null) {
        break missingId;
      }

      id = R.id.btn_sample;
      Button btnSample = ViewBindings.findChildViewById(rootView, id);
      if (btnSample == null) {
        break missingId;
      }

      id = R.id.btn_spray;
      Button btnSpray = ViewBindings.findChildViewById(rootView, id);
      if (btnSpray == null) {
        break missingId;
      }

      id = R.id.img_water_source;
      ImageView imgWaterSource = ViewBindings.findChildViewById(rootView, id);
      if (imgWaterSource == null) {
        break missingId;
      }

      id = R.id.txt_distance;
      TextView txtDistance = ViewBindings.findChildViewById(rootView, id);
      if (txtDistance == null) {
        break missingId;
      }

      id = R.id.txt_id;
      TextView txtId = ViewBindings.findChildViewById(rootView, id);
      if (txtId == null) {
        break missingId;
      }

      id = R.id.txt_size;
      TextView txtSize = ViewBindings.findChildViewById(rootView, id);
      if (txtSize == null) {
        break missingId;
      }

      id = R.id.txt_status;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txt_time;
      TextView txtTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTime == null) {
        break missingId;
      }

      id = R.id.txt_to_far;
      TextView txtToFar = ViewBindings.findChildViewById(rootView, id);
      if (txtToFar == null) {
        break missingId;
      }

      id = R.id.txt_type;
      TextView txtType = ViewBindings.findChildViewById(rootView, id);
      if (txtType == null) {
        break missingId;
      }

      // Reached only once every lookup returned a view. Ten of the children are Buttons or
      // TextViews, so the arguments must stay in constructor order: a swap among them would still
      // compile.
      return new WaterSourceItemBinding((ConstraintLayout) rootView, btnIssue, btnLocation, btnSample, btnSpray, imgWaterSource, txtDistance, txtId, txtSize, txtStatus, txtTime, txtToFar, txtType);
    }
    // getResourceName turns the last id tried into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
