/*
 * Binds fragment_shaded, a screen with yes and no buttons and a next button. inflate inflates the
 * layout unattached and resolves btn_next, not_shaded, txt_title and yes_shaded in that order. It
 * either builds the binding or throws naming the first missing id. The title is required but not
 * stored, so the binding exposes only the three buttons.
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

import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;

import androidx.viewbinding.ViewBinding;

public final class ShadedFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnNotShaded;

  @NonNull
  public final Button btnYesShaded;

  public ShadedFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnNotShaded, @NonNull Button btnYesShaded) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNotShaded = btnNotShaded;
    this.btnYesShaded = btnYesShaded;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShadedFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Inflated unattached and never added to parent here, so the returned root is the layout's own
    // root; parent may be null.
    View rootView = inflater.inflate(R.layout.fragment_shaded, parent, false);
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.not_shaded;
      Button btnNotShaded = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNotShaded == null) {
        break missingId;
      }

      // Checked before yes_shaded, so a missing title is reported even when yes_shaded is also
      // missing.
      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.yes_shaded;
      Button btnYesShaded = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnYesShaded == null) {
        break missingId;
      }

      // The cast needs fragment_shaded's root to be a ConstraintLayout, or ClassCastException is
      // thrown.
      return new ShadedFragmentBinding((ConstraintLayout) rootView, btnNext,
          btnNotShaded, btnYesShaded);
    }
    // id still holds the lookup that failed, for example R.id.not_shaded when only that button is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
