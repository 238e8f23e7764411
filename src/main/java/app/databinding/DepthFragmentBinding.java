/*
 * Binds the depth question screen (fragment_depth), and through a second constructor can also
 * carry the views of a guideline-based layout. inflate inflates fragment_depth and looks up each
 * required view by id in a fixed order. On the first view it cannot find, it jumps out of the
 * labelled block and throws with that id's resource name. layoutVariant records which constructor
 * built the instance. The broad View and TextView field types let one set of fields hold either
 * layout's views, so callers cast by variant.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;

import androidx.viewbinding.ViewBinding;

public final class DepthFragmentBinding implements ViewBinding {
  // 0 when built for fragment_depth, 1 for the guideline layout
  public final int layoutVariant;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as View because the guideline constructor stores a Guideline here; for variant 0 it is a
   * Button.
   */
  @NonNull
  public final View btnNext;

  @NonNull
  public final TextView radioOption2;

  @NonNull
  public final TextView radioOption3;

  /**
   * Typed as View because the guideline constructor stores a TextView here; for variant 0 it is a
   * RadioGroup.
   */
  @NonNull
  public final View radioGroup;

  @NonNull
  public final TextView txtTitle;

  /**
   * In the guideline layout, btnNext holds the guideline and radioGroup a TextView, so cast
   * them only when layoutVariant is 0.
   */
  public DepthFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull TextView titleText, @NonNull TextView firstText, @NonNull TextView secondText,
      @NonNull TextView thirdText) {
    this.layoutVariant = 1;
    this.rootView = rootView;
    this.btnNext = guideline;
    this.txtTitle = titleText;
    this.radioOption2 = firstText;
    this.radioOption3 = secondText;
    this.radioGroup = thirdText;
  }

  public DepthFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull AppCompatRadioButton radioOption2,
      @NonNull AppCompatRadioButton radioOption3, @NonNull RadioGroup radioGroup,
      @NonNull TextView txtTitle) {
    this.layoutVariant = 0;
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.radioOption2 = radioOption2;
    this.radioOption3 = radioOption3;
    this.radioGroup = radioGroup;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Both cases return the same rootView, so the result does not depend on layoutVariant.
    switch (layoutVariant) {
      case 0:
        return rootView;
      default:
        return rootView;
    }
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    // Returns the same object as getRoot.
    return rootView;
  }

  @NonNull
  public static DepthFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // The root is inflated unattached so that the returned view is the layout's root. This method
    // never adds it to parent, and parent may be null.
    View rootView = inflater.inflate(R.layout.fragment_depth, parent, false);
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // radio_btn_option_1 must be present for inflate to succeed; the constructor receives only
      // options 2 and 3.
      id = R.id.radio_btn_option_1;
      AppCompatRadioButton radioBtnOption1 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioBtnOption1 == null) {
        break missingId;
      }

      id = R.id.radio_btn_option_2;
      AppCompatRadioButton radioOption2 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOption2 == null) {
        break missingId;
      }

      id = R.id.radio_btn_option_3;
      AppCompatRadioButton radioOption3 = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioOption3 == null) {
        break missingId;
      }

      id = R.id.radio_group_action;
      RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast needs fragment_depth's root to be a ConstraintLayout, and this constructor sets
      // layoutVariant to 0.
      return new DepthFragmentBinding((ConstraintLayout) rootView, btnNext,
          radioOption2, radioOption3, radioGroup, txtTitle);
    }
    // Reached only through a break, with id still holding the lookup that returned null. For
    // example, if the group is absent, id is R.id.radio_group_action, and getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
