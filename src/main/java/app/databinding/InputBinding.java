package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;

/**
 * Binds a text input and its submit button; getRoot returns the ConstraintLayout, not either
 * field.
 */
public final class InputBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextInputEditText textInput;

  public InputBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button submitButton, @NonNull TextInputEditText textInput) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.textInput = textInput;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
