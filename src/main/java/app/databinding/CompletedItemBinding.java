/*
 * Holds typed references to the views of one completed-task row: a check box and four text views
 * under a ConstraintLayout root. Callers either inflate the row layout, optionally attaching it to
 * a parent, or bind a view that is already inflated. Both paths end in bind, which looks up each
 * child by id and throws with the id's resource name when one is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;

/**
 * Binding of task_completed_item: one completed task row.
 */
public final class CompletedItemBinding implements ViewBinding {
  /**
   * The row's outermost view, which getRoot returns. Because bind casts the given root to
   * ConstraintLayout, a root of any other type throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView completedOnView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView villageView;

  @NonNull
  public final TextView workTypeView;

  private CompletedItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox,
      @NonNull TextView completedOnView,
      @NonNull TextView statusView,
      @NonNull TextView villageView,
      @NonNull TextView workTypeView) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.completedOnView = completedOnView;
    this.statusView = statusView;
    this.villageView = villageView;
    this.workTypeView = workTypeView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompletedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompletedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // attaching the row, so attaching stays under the attachToParent flag below.
    View root = inflater.inflate(R.layout.task_completed_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompletedItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // Each lookup sets id before it searches, and the first null breaks out of the block. When
    // several views are missing, only the first in check_box, completed_on_view, status_view,
    // village_view, work_type_view order is named.
    missingId: {
      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.completed_on_view;
      TextView completedOnView = ViewBindings.findChildViewById(rootView, id);
      if (completedOnView == null) {
        break missingId;
      }

      id = R.id.status_view;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.village_view;
      TextView villageView = ViewBindings.findChildViewById(rootView, id);
      if (villageView == null) {
        break missingId;
      }

      id = R.id.work_type_view;
      TextView workTypeView = ViewBindings.findChildViewById(rootView, id);
      if (workTypeView == null) {
        break missingId;
      }

      return new CompletedItemBinding((ConstraintLayout) rootView, checkBox, completedOnView, statusView, villageView, workTypeView);
    }
    // getResourceName turns the int id into its full package:type/entry name, so the message shows
    // an entry such as status_view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
