package app.task;

import app.task.data.TaskWithChunks;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

/**
 * Sorts Wrapper-held TaskWithChunks by the rank statusOrder gives each task's status, lower rank
 * first. Ranks are subtracted, so any two ranks must differ by less than the int range. Small
 * ranks such as 0 to 4 do.
 */
public final class TaskStatusComparator implements Comparator {
    public final Map statusOrder;

    // Constructor: storing the statusOrder map
    public TaskStatusComparator(Map statusOrder) {
        this.statusOrder = statusOrder;
    }

    // The compare function sorting tasks based on status priority
    @Override
    public final int compare(Object o1, Object o2) {
        Map statusOrderMap = this.statusOrder;
        Pair taskWrapper1 = (Pair) o1;
        Pair taskWrapper2 = (Pair) o2;

        Intrinsics.checkNotNullParameter(statusOrderMap, "$statusOrder");
        Intrinsics.checkNotNullParameter(taskWrapper1, "o1");
        Intrinsics.checkNotNullParameter(taskWrapper2, "o2");

        // Cast to TaskWithChunks before accessing the task property
        TaskWithChunks taskWithChunks1 = (TaskWithChunks) taskWrapper1.getFirst();
        TaskWithChunks taskWithChunks2 = (TaskWithChunks) taskWrapper2.getFirst();

        // Fetch the order values based on status
        Object value1 = statusOrderMap.get(taskWithChunks1.task.status);
        // A status with no rank throws here instead of sorting to either end.
        Intrinsics.checkNotNull(value1);
        int order1 = ((Number) value1).intValue();

        Object value2 = statusOrderMap.get(taskWithChunks2.task.status);
        Intrinsics.checkNotNull(value2);
        int order2 = ((Number) value2).intValue();

        // Return the difference in order (for sorting)
        return order1 - order2;
    }
}
