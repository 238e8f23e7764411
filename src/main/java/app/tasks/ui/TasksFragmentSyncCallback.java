package app.tasks.ui;

import dagger.hilt.internal.Preconditions;

import androidx.lifecycle.LifecycleOwner;

import com.brirador.app.screen.tasks.TasksFragment;

import j2.i0_2;

import kotlin.jvm.internal.Intrinsics;

public final class TasksFragmentSyncCallback extends i0_2.b_2 {
    public final TasksUiState.TasksSuccess callback;
    public final TasksFragment fragment;

    public TasksFragmentSyncCallback(TasksFragment fragment, TasksUiState.TasksSuccess callback) {
        this.fragment = fragment;
        this.callback = callback;
    }

    // called when the selection state of the item with the given key changes
    @Override
    public final void a(Object key, boolean selected) {
        // Selection keys are item ids, so the key must be a Number. Any other key type fails this
        // cast.
        long itemId = ((Number) key).longValue();
        LifecycleOwner viewLifecycleOwner = this.fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "viewLifecycleOwner");
        // Launched in the view lifecycle owner's scope, not the fragment's own scope.
        Checks.getLifecycleScope(viewLifecycleOwner).launch(new ItemStateChangedHandler(this.fragment, this.callback, selected, itemId, null));
    }
}
