/*
 * Converts between task-related enums: WorkKind to VisitType, VisitType to WorkTypeViewLayer, and
 * TaskStatus to an int priority. Each function reads the constant's case number from a table in
 * WhenMappings and switches on it. Those tables are built once, when the nested class is first
 * used. A constant missing from its table reads 0 and throws NoWhenBranchMatchedException.
 */
package app.support;

import work.WorkKind;

import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer;

import app.task.data.TaskStatus;

import kotlin.NoWhenBranchMatchedException;

import app.dispatch.IntUtils;

import location2.VisitType;

public final class WorkTypeMappersKt {
    public static final VisitType toWorkType(WorkKind $this$toWorkType) {
        VisitType workType;
        // SURVEY, SPRAY and SAMPLE each map to the VisitType of the same name, and any other
        // WorkKind throws.
        switch (WhenMappings.$EnumSwitchMapping$4[$this$toWorkType.ordinal()]) {
            case 1:
                workType = VisitType.SURVEY;
                break;
            case 2:
                workType = VisitType.SPRAY;
                break;
            case 3:
                workType = VisitType.SAMPLE;
                break;
            default:
                // Reached when a constant's table entry is 0.
                throw new NoWhenBranchMatchedException();
        }

        return workType;
    }

    public static final WorkTypeViewLayer toViewLayer(VisitType $this$toViewLayer) {
        WorkTypeViewLayer layer;
        // Applies the same three-way mapping onto WorkTypeViewLayer, read through
        // $EnumSwitchMapping$5, the VisitType table.
        switch (WhenMappings.$EnumSwitchMapping$5[$this$toViewLayer.ordinal()]) {
            case 1:
                layer = WorkTypeViewLayer.SURVEY;
                break;
            case 2:
                layer = WorkTypeViewLayer.SPRAY;
                break;
            case 3:
                layer = WorkTypeViewLayer.SAMPLE;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return layer;
    }

    public static final int toPriorityValue(TaskStatus $this$priority) {
        int priority;
        // Resulting priorities are WIP 1, PENDING 2, DONE 3 and CANCELLED 4; for example, WIP has
        // table case 2, which returns 1, so in-progress tasks get the smallest value.
        switch (WhenMappings.$EnumSwitchMapping$6[$this$priority.ordinal()]) {
            case 1:
                priority = 2;
                break;
            case 2:
                priority = 1;
                break;
            case 3:
                priority = 3;
                break;
            case 4:
                priority = 4;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return priority;
    }

    // Ordinal-to-case tables used by the switches above.
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$5;
        public static final int[] $EnumSwitchMapping$4;
        public static final int[] $EnumSwitchMapping$6;

        static {
            int[] viewLayerOrdinals = new int[WorkTypeViewLayer.values().length];
            viewLayerOrdinals[WorkTypeViewLayer.SURVEY.ordinal()] = 1;
            viewLayerOrdinals[WorkTypeViewLayer.SPRAY.ordinal()] = 2;
            viewLayerOrdinals[WorkTypeViewLayer.SAMPLE.ordinal()] = 3;
            // VisitType table: SURVEY is 1, SPRAY 2 and SAMPLE 3, matching the cases in
            // toViewLayer.
            int[] visitTypeOrdinals = new int[VisitType.values().length];
            visitTypeOrdinals[VisitType.SURVEY.ordinal()] = 1;
            visitTypeOrdinals[VisitType.SPRAY.ordinal()] = 2;
            visitTypeOrdinals[VisitType.SAMPLE.ordinal()] = 3;
            $EnumSwitchMapping$5 = visitTypeOrdinals;
            // WorkKind table read by toWorkType, with the same three names and case numbers.
            int[] workKindOrdinals = new int[WorkKind.values().length];
            workKindOrdinals[WorkKind.SURVEY.ordinal()] = 1;
            workKindOrdinals[WorkKind.SPRAY.ordinal()] = 2;
            workKindOrdinals[WorkKind.SAMPLE.ordinal()] = 3;
            $EnumSwitchMapping$4 = workKindOrdinals;
            // Case numbers follow this listing, PENDING 1, WIP 2, DONE 3 and CANCELLED 4, and
            // toPriorityValue swaps the first two when turning them into priorities.
            int[] statusOrdinals = new int[TaskStatus.values().length];
            statusOrdinals[TaskStatus.PENDING.ordinal()] = 1;
            statusOrdinals[TaskStatus.WIP.ordinal()] = 2;
            statusOrdinals[TaskStatus.DONE.ordinal()] = 3;
            statusOrdinals[TaskStatus.CANCELLED.ordinal()] = 4;
            $EnumSwitchMapping$6 = statusOrdinals;
            int[] codeOrdinals = new int[IntUtils.copyPrefix(4).length];
            codeOrdinals[IntUtils.decrement(2)] = 1;
            codeOrdinals[IntUtils.decrement(1)] = 2;
            codeOrdinals[IntUtils.decrement(3)] = 3;
            codeOrdinals[IntUtils.decrement(4)] = 4;
        }
    }
}
