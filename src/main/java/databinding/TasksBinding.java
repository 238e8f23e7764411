/*
 * Holds the views of the tasks layout, found once by id. The inflate methods create the layout and
 * pass it to bind. bind looks up each required child in turn and throws, naming the missing id, if
 * any child is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.brirador.app.R;

/**
 * Binding of tasks: the task map and list (grouped) and the text shown when there are none.
 */
public final class TasksBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group groupTasks;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView txtEmptyTasks;

  private TasksBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupTasks,
      @NonNull RecyclerView recycler,
      @NonNull TextView txtEmptyTasks) {
    this.rootView = rootView;
    this.groupTasks = groupTasks;
    this.recycler = recycler;
    this.txtEmptyTasks = txtEmptyTasks;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TasksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TasksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against the parent without attaching it. It is attached below only on
    // request.
    View root = inflater.inflate(R.layout.tasks, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TasksBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, so that a missing one is named in the exception.
    int id;
    // Any missing view breaks out of this labelled block to the throw below; the return inside
    // runs only if all three are found.
    missingId: {
      // The id is set before each lookup, so after a break it holds the id that failed.
      id = R.id.group_tasks;
      Group groupTasks = ViewBindings.findChildViewById(rootView, id);
      if (groupTasks == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txt_empty_tasks;
      TextView txtEmptyTasks = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTasks == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws.
      return new TasksBinding((ConstraintLayout) rootView, groupTasks, recycler, txtEmptyTasks);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
