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

/**
 * Binds the vegetation yes/no screen. The title view must be present for inflate to succeed, but
 * it is not stored here.
 */
public final class VegetationFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnNoVegetation;

  @NonNull
  public final Button btnYesVegetation;

  public VegetationFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull Button btnNoVegetation, @NonNull Button btnYesVegetation) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnNoVegetation = btnNoVegetation;
    this.btnYesVegetation = btnYesVegetation;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VegetationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.fragment_vegetation, parent, false);
    int id;
    // id always holds the latest lookup, so a break reports the first view missing in this order.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.no_vegetation;
      Button btnNoVegetation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnNoVegetation == null) {
        break missingId;
      }

      // The title must exist or this throws, even though the constructor below never receives it.
      id = R.id.txt_title;
      TextView txtTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.yes_vegetation;
      Button btnYesVegetation = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnYesVegetation == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new VegetationFragmentBinding((ConstraintLayout) rootView, btnNext,
          btnNoVegetation, btnYesVegetation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
