/*
 * Wraps the empty_work layout, which has no child views bound, so the binding holds only the root
 * FrameLayout; inflate builds the tree and hands it to bind.
 */
package com.brirador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.brirador.app.R;

/**
 * Binding of empty_work, shown while the app decides between the work screen and the tasks.
 */
public final class EmptyWorkBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  private EmptyWorkBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyWorkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyWorkBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, this explicit check is what turns a null root into an
    // exception naming the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type fails this cast with ClassCastException.
    return new EmptyWorkBinding((FrameLayout) rootView);
  }
}
