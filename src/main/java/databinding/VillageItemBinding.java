/*
 * Wraps one inflated village row. The row has no child views to look up, so bind only checks the
 * root and casts it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.brirador.app.R;

/**
 * Binding of village_item: one village row. Its users read the root, as the field root.
 */
public final class VillageItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  private VillageItemBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VillageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VillageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching, then added by hand only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.village_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VillageItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root must be a ConstraintLayout, or this cast throws ClassCastException.
    return new VillageItemBinding((ConstraintLayout) rootView);
  }
}
