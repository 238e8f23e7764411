/*
 * View state for the work screen: Idle before data is ready, TasksCompleted holding a possibly
 * null task, or Success with everything needed to draw the village. The class is sealed with no
 * permits clause, so only the three nested classes in this file can extend it. A type switch over
 * them therefore covers every case. Success rejects null for all six fields and compares and
 * hashes by value across them.
 */
package app.work;

import app.campaign2.Campaign;
import app.map.House;
import app.map.Tile;
import app.map.VillageItem;
import app.map.WaterSourceView;
import app.task.Task;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract sealed class WorkViewState {

    public static final class Idle extends app.work.WorkViewState {
        /**
         * Shared singleton with no fields. It keeps Object identity equality.
         */
        public static final app.work.WorkViewState.Idle instance = new app.work.WorkViewState.Idle();
    }

    public static final class TasksCompleted extends app.work.WorkViewState {
        public final Task task;

        /**
         * Accepts null. equals and hashCode treat a null task as a value, and it hashes to 0.
         */
        public TasksCompleted(Task task) {
            this.task = task;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof app.work.WorkViewState.TasksCompleted)) return false;
            app.work.WorkViewState.TasksCompleted tasksCompleted = (app.work.WorkViewState.TasksCompleted) obj;
            if (!Intrinsics.areEqual(task, tasksCompleted.task)) return false;
            return true;
        }


        @Override
        public final int hashCode() {
            int hash = task == null ? 0 : task.hashCode();
            return hash;
        }


        @Override
        public final String toString() {
            return "TasksCompleted(task=" + task + ")";
        }

    }

    public static final class Success extends app.work.WorkViewState {
        public final Campaign campaign;
        public final Task task;
        public final VillageItem villageView;
        /**
         * Typed as a Collection, so whether two states with the same tiles are equal depends on
         * the equals of the concrete collection passed in.
         */
        public final Collection<Tile> tiles;
        public final List<WaterSourceView> waterSourceViews;
        public final List<House> houses;

        /**
         * Any null argument throws here, so code reading a Success never needs null checks on its
         * fields.
         */
        public Success(Campaign campaign, Task task, VillageItem villageView,
                       Collection<Tile> tiles, List<WaterSourceView> waterSourceViews,
                       List<House> houses) {
            Intrinsics.checkNotNullParameter(campaign, "campaign");
            Intrinsics.checkNotNullParameter(task, "task");
            Intrinsics.checkNotNullParameter(villageView, "villageView");
            Intrinsics.checkNotNullParameter(tiles, "tiles");
            Intrinsics.checkNotNullParameter(waterSourceViews, "waterSourceViews");
            Intrinsics.checkNotNullParameter(houses, "houses");
            this.campaign = campaign;
            this.task = task;
            this.villageView = villageView;
            this.tiles = tiles;
            this.waterSourceViews = waterSourceViews;
            this.houses = houses;
        }


        @Override
        public final int hashCode() {
            int campaignHash = campaign.hashCode() * 31;
            int taskHash = task.hashCode();
            int villageHash = villageView.hashCode();
            int tilesHash = tiles.hashCode();
            // Standard 31-multiplier fold in field order: campaign*31^5 + task*31^4 +
            // villageView*31^3 + tiles*31^2 + waterSourceViews*31 + houses, with int overflow
            // wrapping.
            return (((((campaignHash + taskHash) * 31 + villageHash) * 31 + tilesHash) * 31 + waterSourceViews.hashCode()) * 31) + houses.hashCode();
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof app.work.WorkViewState.Success)) return false;
            app.work.WorkViewState.Success success = (app.work.WorkViewState.Success) obj;
            // Fields are compared in the same order as in hashCode. The first mismatch returns
            // false before the larger list fields are compared.
            if (!Intrinsics.areEqual(campaign, success.campaign)) return false;
            if (!Intrinsics.areEqual(task, success.task)) return false;
            if (!Intrinsics.areEqual(villageView, success.villageView)) return false;
            if (!Intrinsics.areEqual(tiles, success.tiles)) return false;
            if (!Intrinsics.areEqual(waterSourceViews, success.waterSourceViews)) return false;
            return Intrinsics.areEqual(houses, success.houses);
        }

        @Override
        public final String toString() {
            return "Success(campaign=" + campaign + ", task=" + task + ", villageView=" + villageView + ", tiles=" + tiles + ", waterSourceViews=" + waterSourceViews + ", houses=" + houses + ")";
        }
    }
}
