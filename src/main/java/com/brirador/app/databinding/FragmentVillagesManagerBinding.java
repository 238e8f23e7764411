/*
 * Binds the fragment_villages_manager layout. inflate creates the ConstraintLayout tree, and bind
 * finds the Next button and the villages RecyclerView below the root, returning a binding only
 * when both exist.
 */
package com.brirador.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;

/**
 * Binding of fragment_villages_manager: the village list and its button.
 */
public final class FragmentVillagesManagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView villages;

  private FragmentVillagesManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext,
      @NonNull RecyclerView villages) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.villages = villages;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVillagesManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVillagesManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached afterwards when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_villages_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVillagesManagerBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // btn_next is searched first; if it is missing, the break skips the villages lookup and id
    // still holds R.id.btn_next for the message.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.villages;
      RecyclerView villages = ViewBindings.findChildViewById(rootView, id);
      if (villages == null) {
        break missingId;
      }

      // The root is not looked up by id but cast, so it must be a ConstraintLayout.
      return new FragmentVillagesManagerBinding((ConstraintLayout) rootView, btnNext, villages);
    }
    // getResourceName gives the package, type and entry of the id, for example
    // com.brirador.app:id/villages, so the exception names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
