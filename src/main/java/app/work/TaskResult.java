/*
 * Outcome of fetching a task: the shared Idle before a request, Success with the task (which may
 * be null), or the shared Failed instance.
 */
package app.work;

import app.task.Task;

import kotlin.jvm.internal.Intrinsics;

public abstract class TaskResult {

    public static final class Idle extends app.work.TaskResult {
        public static final app.work.TaskResult.Idle instance = new app.work.TaskResult.Idle();
    }

    public static final class Success extends app.work.TaskResult {
        public final Task task;

        public Success(Task task) {
            // No null check here, so Success(null) is a valid result.
            this.task = task;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof app.work.TaskResult.Success)) return false;
            app.work.TaskResult.Success success = (app.work.TaskResult.Success) obj;
            // A null task on both sides counts as equal, because areEqual accepts two nulls.
            if (!Intrinsics.areEqual(task, success.task)) return false;
            return true;
        }


        @Override
        public final int hashCode() {
            // A null task hashes to 0, which keeps two Success(null) values consistent with
            // equals.
            int hash = task == null ? 0 : task.hashCode();
            return hash;
        }

        @Override
        public final String toString() {
            return "Success(task=" + task + ")";
        }


    }

    public static final class Failed extends app.work.TaskResult {
        /**
         * Like Idle, Failed has no fields and keeps identity equality, so it is recognised by this
         * single instance.
         */
        public static final app.work.TaskResult.Failed instance = new app.work.TaskResult.Failed();
    }

}
