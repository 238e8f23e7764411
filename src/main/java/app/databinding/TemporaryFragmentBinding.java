/*
 * Binds fragment_temporary, and through a second constructor can also hold an image-button layout.
 * inflate inflates fragment_temporary unattached and resolves btn_next, not_temporary, txt_title
 * and yes_temporary in that order. It either calls the five-argument constructor or throws naming
 * the first missing id. Fields are typed View so either layout's views fit, and layoutVariant
 * tells which one an instance holds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;

import androidx.viewbinding.ViewBinding;

public final class TemporaryFragmentBinding implements ViewBinding {
  // 1 when built for fragment_temporary, 0 for the image-button layout
  public final int layoutVariant;

  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A Button for variant 1 and the inner ConstraintLayout for variant 0.
   */
  @NonNull
  public final View btnNext;

  @NonNull
  public final View btnNotTemporary;

  /**
   * A TextView for variant 1 and the second ImageButton for variant 0.
   */
  @NonNull
  public final View txtTitle;

  @NonNull
  public final View btnYesTemporary;

  public TemporaryFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnNotTemporary, @NonNull TextView txtTitle,
      @NonNull Button btnYesTemporary) {
    this.layoutVariant = 1;
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNotTemporary = btnNotTemporary;
    this.txtTitle = txtTitle;
    this.btnYesTemporary = btnYesTemporary;
  }

  /**
   * Stores the three image buttons in btnNotTemporary, txtTitle and btnYesTemporary in that order,
   * and the container in btnNext; cast them according to layoutVariant.
   */
  public TemporaryFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton firstButton, @NonNull ImageButton secondButton,
      @NonNull ImageButton thirdButton, @NonNull ConstraintLayout container) {
    this.layoutVariant = 0;
    this.rootView = rootView;
    this.btnNotTemporary = firstButton;
    this.txtTitle = secondButton;
    this.btnYesTemporary = thirdButton;
    this.btnNext = container;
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
  public static TemporaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated unattached and never added to parent here; parent may be null.
    View rootView = inflater.inflate(R.layout.fragment_temporary, parent, false);
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.not_temporary;
      Button btnNotTemporary = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNotTemporary == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.yes_temporary;
      Button btnYesTemporary = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnYesTemporary == null) {
        break missingId;
      }

      // inflate always produces variant 1, and the cast needs the root to be a ConstraintLayout.
      return new TemporaryFragmentBinding((ConstraintLayout) rootView, btnNext,
          btnNotTemporary, txtTitle, btnYesTemporary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
