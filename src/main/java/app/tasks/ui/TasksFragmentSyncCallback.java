/*
 * Selection observer for the tasks list. Each selection change of a task id starts a coroutine in
 * the fragment's view lifecycle scope. That coroutine runs ItemStateChangedHandler with the
 * fragment, the captured success state, the new selected flag and the id.
 */
package app.tasks.ui;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.LifecycleOwner;

import com.brirador.app.screen.tasks.TasksFragment;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.selection.SelectionTracker;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

public final class TasksFragmentSyncCallback extends SelectionTracker.SelectionObserver<Long> {
    /**
     * Success state captured when the observer was made; every handler gets this same snapshot,
     * not a newer one.
     */
    public final TasksUiState.TasksSuccess callback;
    public final TasksFragment fragment;

    public TasksFragmentSyncCallback(TasksFragment fragment, TasksUiState.TasksSuccess callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    // called when the selection state of the item with the given key changes
    @Override
    public final void onItemStateChanged(Long key, boolean selected) {
        // Keys are the task ids from the row holders' ItemDetails, unboxed to a primitive long
        // here.
        long itemId = ((Number) key).longValue();
        // getViewLifecycleOwner throws IllegalStateException if the fragment has no view at this
        // point.
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Tied to the view lifecycle scope, so handlers still running are cancelled when the view
        // is destroyed. Each state change starts its own coroutine.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new ItemStateChangedHandler(this.fragment, this.callback, selected, itemId).handle(continuation));
    }
}
