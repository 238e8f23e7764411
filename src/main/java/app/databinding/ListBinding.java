/*
 * Binds house_item, a ConstraintLayout row with a button and a nested RecyclerView. inflate hands
 * the new root to bind, which resolves button and then recycler_view using nested ifs instead of a
 * labelled block. Only one inflate overload exists, and it takes both parent and attachToParent.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.brirador.app.R;

public final class ListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView recyclerView;

  public ListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button button, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.button = button;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated unattached so that bind gets the row's root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.house_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when control falls through to the throw it names whichever
    // lookup failed. That is R.id.button if the button is absent, and otherwise
    // R.id.recycler_view.
    int id = R.id.button;
    Button button = ViewBindings.findChildViewById(rootView, id);
    if (button != null) {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView != null) {
        return new ListBinding((ConstraintLayout) rootView, button, recyclerView);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
