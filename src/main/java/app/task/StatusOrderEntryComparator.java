/*
 * Orders Map entries whose keys are TaskWithChunks by the rank a status-to-number map gives each
 * task's status, lower ranks first. Every status that occurs must have a rank, or the comparison
 * throws.
 */
package app.task;

import app.task.data.TaskWithChunks;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class StatusOrderEntryComparator implements Comparator {
    public final Map statusOrder;
    public StatusOrderEntryComparator(Map statusOrder) {
        this.statusOrder = statusOrder;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        Map statusOrderMap = this.statusOrder;
        Map.Entry entry1 = (Map.Entry) o1;
        Map.Entry entry2 = (Map.Entry) o2;

        Intrinsics.checkNotNullParameter(statusOrderMap, "$statusOrder");
        Intrinsics.checkNotNullParameter(entry1, "o1");
        Intrinsics.checkNotNullParameter(entry2, "o2");

        TaskWithChunks task1 = (TaskWithChunks) entry1.getKey();
        TaskWithChunks task2 = (TaskWithChunks) entry2.getKey();

        // The int status is boxed before lookup, so the map's keys must be Integer. Example: ranks
        // {1=0, 2=1} compare a WIP task with a PENDING one as 0 - 1 = -1, placing WIP first.
        Object value1 = statusOrderMap.get(task1.task.status);
        Intrinsics.checkNotNull(value1);
        int order1 = ((Number) value1).intValue();

        Object value2 = statusOrderMap.get(task2.task.status);
        Intrinsics.checkNotNull(value2);
        int order2 = ((Number) value2).intValue();

        return order1 - order2;
    }
}
