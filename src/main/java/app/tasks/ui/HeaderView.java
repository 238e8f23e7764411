/*
 * Immutable list entry for a section title. Its item type is fixed at 1, which separates it from
 * task rows. Identity, hashing and the debug string are built from id, itemType and title.
 */
package app.tasks.ui;

import androidx.fragment.app.a1_2;

import app.dispatch.IntUtils;

import map.style.util.FillLayerErrorLogger;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderView implements TaskItem {
    public final long id;
    public final int itemType;
    public final String title;

    public HeaderView(long id, String title) {
        a1_2.a(1, "itemType");
        this.id = id;
        // Constant for every HeaderView and never taken from a caller, so headers differ only by
        // id and title.
        this.itemType = 1;
        this.title = title;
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
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HeaderView)) {
            return false;
        }
        HeaderView headerView = (HeaderView) obj;
        // Two headers are equal only when id, type and title all match; the title comparison is
        // null-safe.
        if (this.id != headerView.id) {
            return false;
        }
        if (this.itemType != headerView.itemType) {
            return false;
        }
        return Intrinsics.areEqual(this.title, headerView.title);
    }

    @Override
    public final int hashCode() {
        // Uses a 31-multiplier mix: the id's Long hash times 31, plus IntUtils.decrement of
        // itemType, all times 31, plus the title's hash.
        return this.title.hashCode() + ((IntUtils.decrement(this.itemType) + (Long.hashCode(this.id) * 31)) * 31);
    }

    @Override
    public final String toString() {
        long j = this.id;
        int i = this.itemType;
        return FillLayerErrorLogger.buildLogMessage("HeaderView(id=", j, ", itemType=") + com.mapbox.common.a_2.d(i) + ", title=" + this.title + ")";
    }
}
