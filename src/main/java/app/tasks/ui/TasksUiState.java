/*
 * Tasks screen state as two variants: TasksLoading, shared through INSTANCE, and TasksSuccess.
 * TasksSuccess holds the campaign, village and water-source lists, the task rows and the active
 * filter. Its equals and hashCode cover all five fields, so two snapshots with equal content
 * compare equal.
 */
package app.tasks.ui;

import app.campaign.ReportFormatter;

import app.campaign2.Campaign;

import app.map.VillageItem;

import app.map.WaterSourceView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class TasksUiState {

    public static final class TasksSuccess extends TasksUiState {
        public final Campaign campaign;
        public final List<VillageItem> villageViews;
        public final List<WaterSourceView> waterSourceViews;
        public final List<TaskItem> tasks;
        /**
         * Compared by reference in equals.
         */
        public final TasksFilter filter;

        @SuppressWarnings("unchecked")
        public TasksSuccess(Campaign campaign, List<VillageItem> villageViews, List<WaterSourceView> waterSourceViews, List<? extends TaskItem> tasks, TasksFilter filter) {
            // campaign, villageViews, waterSourceViews and filter must be non-null; tasks is not
            // checked.
            Intrinsics.checkNotNullParameter(campaign, "campaign");
            Intrinsics.checkNotNullParameter(villageViews, "villageViews");
            Intrinsics.checkNotNullParameter(waterSourceViews, "waterSourceViews");
            Intrinsics.checkNotNullParameter(filter, "filter");
            this.campaign = campaign;
            this.villageViews = villageViews;
            this.waterSourceViews = waterSourceViews;
            // The cast only changes the static type; the same list object is stored, with no copy.
            this.tasks = (List<TaskItem>) tasks;
            this.filter = filter;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            // Starts from campaign's hash times 31, then folds in villageViews, waterSourceViews
            // and tasks, in that order, through ReportFormatter.hashStep with 31. filter's hash is
            // added last.
            return this.filter.hashCode() + ReportFormatter.hashStep(this.tasks, ReportFormatter.hashStep(this.waterSourceViews, ReportFormatter.hashStep(this.villageViews, this.campaign.hashCode() * 31, 31), 31), 31);
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof TasksSuccess)) {
                return false;
            }
            TasksSuccess tasksSuccess = (TasksSuccess) obj;
            if (!Intrinsics.areEqual(this.campaign, tasksSuccess.campaign)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.villageViews, tasksSuccess.villageViews)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.waterSourceViews, tasksSuccess.waterSourceViews)) {
                return false;
            }
            // areEqual is null-safe, so a null tasks list equals only another null.
            if (!Intrinsics.areEqual(this.tasks, tasksSuccess.tasks)) {
                return false;
            }
            // filter is compared by reference, not with equals.
            return this.filter == tasksSuccess.filter;
        }

        @Override // java.lang.Object
        public final String toString() {
            Campaign campaign = this.campaign;
            List<VillageItem> list = this.villageViews;
            List<WaterSourceView> list2 = this.waterSourceViews;
            List<TaskItem> list3 = this.tasks;
            TasksFilter tasksFilter = this.filter;
            StringBuilder sb = new StringBuilder("Success(campaign=");
            sb.append(campaign);
            sb.append(", villageViews=");
            sb.append(list);
            sb.append(", waterSourceViews=");
            sb.append(list2);
            sb.append(", tasks=");
            sb.append(list3);
            sb.append(", filter=");
            sb.append(tasksFilter);
            sb.append(")");
            return sb.toString();
        }
    }

    public static final class TasksLoading extends TasksUiState {
        /**
         * Loading carries no data, so one shared instance is used.
         */
        public static final TasksLoading INSTANCE = new TasksLoading();

        public TasksLoading() {
        }
    }
}
