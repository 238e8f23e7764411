/*
 * Immutable model for one task row, with item type 2. It carries work type and label, a status
 * code with label and tint resource, start and due dates, start, completion and modification
 * timestamps, village, distance, a start permission and a water-source count. title is set from
 * workTypeText, so both always hold the same string. equals, hashCode and toString each cover all
 * eighteen fields in the same order, and row holders read the fields directly.
 */
package app.tasks.ui;

import androidx.fragment.app.a1_2;

import app.dispatch.IntUtils;

import app.map.VillageItem;

import app.pixel.MapLayerHelper;

import location2.VisitType;

import map.style.util.FillLayerErrorLogger;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalDateTime;

public final class ItemView implements TaskItem {
    /**
     * May be null. ItemViewHolder requires it before it can show the completion date.
     */
    public final LocalDateTime completedOn;
    /**
     * May be null. equals compares it null-safely, and a null adds 0 to the hash.
     */
    public final Double distance;
    public final LocalDate dueOn;
    public final long id;
    public final boolean isExpiry;
    public final int itemType;
    public final LocalDateTime modifiedOn;
    /**
     * Status code. toString renders it through TaskFormatter.statusLabel, where 1 to 4 give WIP,
     * PENDING, DONE and EXPIRED and any other value gives "null".
     */
    public final int status;
    public final String statusText;
    /**
     * Android color resource id, turned into a real color by the row holders when they tint the
     * status view.
     */
    public final int statusBackgroundRes;
    public final LocalDate startOn;
    public final LocalDateTime startedOn;
    public final VillageItem villageView;
    public final int numOfWaterSources;
    public final String title;
    /**
     * Compared by reference in equals, so two items match only when they hold the same VisitType
     * object.
     */
    public final VisitType workType;
    public final String workTypeText;

    public final boolean canStart;
    public ItemView(long id, VisitType workType, String workTypeText, int status, String statusText, int statusBackgroundRes, LocalDate startOn, LocalDate dueOn, boolean isExpiry, LocalDateTime startedOn, LocalDateTime completedOn, LocalDateTime modifiedOn, VillageItem villageView, Double distance, boolean canStart, int numOfWaterSources) {
        a1_2.a(2, "itemType");
        // Only workType, startOn, dueOn and modifiedOn are null-checked here; the other object
        // arguments are stored unchecked.
        Intrinsics.checkNotNullParameter(workType, "workType");
        a1_2.a(status, "status");
        Intrinsics.checkNotNullParameter(startOn, "startOn");
        Intrinsics.checkNotNullParameter(dueOn, "dueOn");
        Intrinsics.checkNotNullParameter(modifiedOn, "modifiedOn");
        this.id = id;
        // Fixed at 2, which sets task rows apart from HeaderView's 1 in getItemType.
        this.itemType = 2;
        this.workType = workType;
        this.workTypeText = workTypeText;
        // title is a copy of workTypeText, not a separate argument.
        this.title = workTypeText;
        this.status = status;
        this.statusText = statusText;
        this.statusBackgroundRes = statusBackgroundRes;
        this.startOn = startOn;
        this.dueOn = dueOn;
        this.isExpiry = isExpiry;
        this.startedOn = startedOn;
        this.completedOn = completedOn;
        this.modifiedOn = modifiedOn;
        this.villageView = villageView;
        this.distance = distance;
        this.canStart = canStart;
        this.numOfWaterSources = numOfWaterSources;
    }

    @Override // app.tasks.ui.TaskItem
    public final String getTitle() {
        return this.title;
    }

    @Override // app.tasks.ui.TaskItem
    public final int getItemType() {
        return this.itemType;
    }

    @Override // app.tasks.ui.TaskItem
    public final long getId() {
        return this.id;
    }


    @Override
    public final boolean equals(Object obj) {
        // Same-reference check first; after that, each field is compared in turn and the first
        // mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ItemView)) {
            return false;
        }
        ItemView itemView = (ItemView) obj;
        if (this.id != itemView.id) {
            return false;
        }
        if (this.itemType != itemView.itemType) {
            return false;
        }
        if (this.workType != itemView.workType) {
            return false;
        }
        // Intrinsics.areEqual is a null-safe equals, so two null texts count as equal.
        if (!Intrinsics.areEqual(workTypeText, itemView.workTypeText)) {
            return false;
        }
        if (!Intrinsics.areEqual(title, itemView.title)) {
            return false;
        }
        if (status != itemView.status) {
            return false;
        }
        if (!Intrinsics.areEqual(statusText, itemView.statusText)) {
            return false;
        }
        if (statusBackgroundRes != itemView.statusBackgroundRes) {
            return false;
        }
        if (!Intrinsics.areEqual(startOn, itemView.startOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(dueOn, itemView.dueOn)) {
            return false;
        }
        if (isExpiry != itemView.isExpiry) {
            return false;
        }
        if (!Intrinsics.areEqual(startedOn, itemView.startedOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(completedOn, itemView.completedOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(modifiedOn, itemView.modifiedOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(villageView, itemView.villageView)) {
            return false;
        }
        if (!Intrinsics.areEqual(distance, itemView.distance)) {
            return false;
        }
        if (canStart != itemView.canStart) {
            return false;
        }
        return numOfWaterSources == itemView.numOfWaterSources;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode folds the high 32 bits into the low ones. For id 5 it gives 5, and times
        // 31 that is 155.
        int hash = (Long.hashCode(this.id) * 31);
        hash = (IntUtils.decrement(this.itemType) + hash) * 31;
        hash = (this.workType.hashCode() + hash) * 31;
        hash = MapLayerHelper.combineHash(this.workTypeText, hash, 31);
        hash = MapLayerHelper.combineHash(this.title, hash, 31);
        hash = (IntUtils.decrement(this.status) + hash) * 31;
        hash = MapLayerHelper.combineHash(this.statusText, hash, 31);
        hash = com.mapbox.maps.a_2.a(this.statusBackgroundRes, hash, 31);
        hash = (this.startOn.hashCode() + hash) * 31;
        hash = (this.dueOn.hashCode() + hash) * 31;
        // A boolean adds 1 or 0. With a running hash of 10 and isExpiry true, this gives (10 + 1)
        // * 31 = 341.
        hash = (hash + (this.isExpiry ? 1 : 0)) * 31;
        // startedOn and completedOn may be null; a missing timestamp adds 0 instead of throwing.
        hash = (hash + (this.startedOn == null ? 0 : this.startedOn.hashCode())) * 31;
        hash = (hash + (this.completedOn == null ? 0 : this.completedOn.hashCode())) * 31;
        hash = (this.modifiedOn.hashCode() + hash) * 31;
        hash = (this.villageView.hashCode() + hash) * 31;
        // Same rule for distance: null adds 0, otherwise the Double's own hash is used.
        hash = (hash + (this.distance != null ? this.distance.hashCode() : 0)) * 31;
        hash = (hash + (this.canStart ? 1 : 0)) * 31;
        // The last field is added without a final multiply by 31.
        return Integer.hashCode(this.numOfWaterSources) + hash;
    }

    @Override
    public final String toString() {
        long j = this.id;
        int i = this.itemType;
        VisitType visitType = this.workType;
        String str = this.workTypeText;
        String str2 = this.title;
        int i2 = this.status;
        String str3 = this.statusText;
        int i3 = this.statusBackgroundRes;
        LocalDate startDate = this.startOn;
        LocalDate dueDate = this.dueOn;
        boolean z = this.isExpiry;
        LocalDateTime timestamp = this.startedOn;
        LocalDateTime timestamp2 = this.completedOn;
        LocalDateTime timestamp3 = this.modifiedOn;
        VillageItem villageView = this.villageView;
        Double d = this.distance;
        boolean z2 = this.canStart;
        int i4 = this.numOfWaterSources;
        StringBuilder sbBuildLogMessage = FillLayerErrorLogger.buildLogMessage("ItemView(id=", j, ", itemType=");
        sbBuildLogMessage.append(com.mapbox.common.a_2.d(i));
        sbBuildLogMessage.append(", workType=");
        sbBuildLogMessage.append(visitType);
        sbBuildLogMessage.append(", workTypeText=");
        sbBuildLogMessage.append(str);
        sbBuildLogMessage.append(", title=");
        sbBuildLogMessage.append(str2);
        sbBuildLogMessage.append(", status=");
        // The status shows as its label, not its number: status 3 prints as "DONE".
        sbBuildLogMessage.append(TaskFormatter.statusLabel(i2));
        sbBuildLogMessage.append(", statusText=");
        sbBuildLogMessage.append(str3);
        sbBuildLogMessage.append(", statusBackgroundRes=");
        sbBuildLogMessage.append(i3);
        sbBuildLogMessage.append(", startOn=");
        sbBuildLogMessage.append(startDate);
        sbBuildLogMessage.append(", dueOn=");
        sbBuildLogMessage.append(dueDate);
        sbBuildLogMessage.append(", isExpiry=");
        sbBuildLogMessage.append(z);
        sbBuildLogMessage.append(", startedOn=");
        sbBuildLogMessage.append(timestamp);
        sbBuildLogMessage.append(", completedOn=");
        sbBuildLogMessage.append(timestamp2);
        sbBuildLogMessage.append(", modifiedOn=");
        sbBuildLogMessage.append(timestamp3);
        sbBuildLogMessage.append(", villageView=");
        sbBuildLogMessage.append(villageView);
        sbBuildLogMessage.append(", distance=");
        sbBuildLogMessage.append(d);
        sbBuildLogMessage.append(", canStart=");
        sbBuildLogMessage.append(z2);
        sbBuildLogMessage.append(", numOfWaterSources=");
        sbBuildLogMessage.append(i4);
        sbBuildLogMessage.append(")");
        return sbBuildLogMessage.toString();
    }
}
