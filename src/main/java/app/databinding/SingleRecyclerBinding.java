package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * The RecyclerView itself is the root, so getRoot returns the list.
 */
public final class SingleRecyclerBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  public SingleRecyclerBinding(@NonNull RecyclerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
