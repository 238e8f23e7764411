/*
 * Wraps a primary comparator over Pairs whose first element is a TaskWithChunks; when the primary
 * reports a tie, the task's order field decides instead.
 */
package app.task;

import app.task.data.TaskWithChunks;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import kotlin.Pair;

public final class TaskTieBreakComparator<T> implements Comparator {

    public final Comparator comparator;
    public TaskTieBreakComparator(Comparator comparator) {
        this.comparator = comparator;
    }

    @Override
    public final int compare(Object obj1, Object obj2) {
        // Delegate the comparison to the provided comparator
        int result = this.comparator.compare(obj1, obj2);

        if (result == 0) {
            // If comparator gives equal result, use the tie-break comparison
            TaskWithChunks data1 = (TaskWithChunks) ((Pair) obj1).getFirst();
            TaskWithChunks data2 = (TaskWithChunks) ((Pair) obj2).getFirst();

            return ComparisonsKt.compareValues(Integer.valueOf(data1.task.order), Integer.valueOf(data2.task.order));
        }

        return result;
    }

}
