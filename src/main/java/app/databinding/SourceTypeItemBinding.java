/*
 * Binds item_source_type, whose root view is a Button. inflate inflates it unattached, checks it
 * for null, casts it and stores that single view twice. There is no bind method, so inflate is the
 * only factory besides the constructor.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brirador.app.R;

import androidx.viewbinding.ViewBinding;

/**
 * The layout's root is the button itself, so rootButton and button refer to the same view.
 */
public final class SourceTypeItemBinding implements ViewBinding {
  @NonNull
  public final Button rootButton;

  @NonNull
  public final Button button;

  public SourceTypeItemBinding(@NonNull Button rootView, @NonNull Button button) {
    this.rootButton = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootButton;
  }

  @NonNull
  public static SourceTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Never added to parent here; parent may be null and only shapes the layout params.
    View rootView = inflater.inflate(R.layout.item_source_type, parent, false);
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is not a Button.
    Button button = (Button) rootView;

    return new SourceTypeItemBinding((Button) rootView, button);
  }
}
