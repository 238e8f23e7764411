/*
 * Immutable row model for the village list, built by VillageSearchContinuation and compared by
 * VillageDiffCallback.
 */
package app.villages.ui;

import androidx.fragment.app.a1_2;

import kotlin.jvm.internal.Intrinsics;

public final class VillageDataItem {
    public final long id;
    /**
     * Integer code for the download state as mapped in VillageSearchContinuation, e.g. 1 for
     * DOWNLOADED and 9 for FAILED.
     */
    public final int state;
    public final String name;
    public final int waterSourcesCount;

    /**
     * Nullable counts; VillageSearchContinuation fills them from downloadedImageCount,
     * failedDownloadImageCount and totalImageCount, in that order.
     */
    public final Integer chunksCount;
    public final Integer imagesCount;
    public final Integer tilesCount;

    public VillageDataItem(long id, String name, int state, int waterSourcesCount, Integer chunksCount, Integer imagesCount,
                           Integer tilesCount) {
        // A null name throws NullPointerException before any field is set.
        Intrinsics.checkNotNullParameter(name, "name");
        a1_2.a(state, "state");
        this.id = id;
        this.name = name;
        this.state = state;
        this.waterSourcesCount = waterSourcesCount;
        this.chunksCount = chunksCount;
        this.imagesCount = imagesCount;
        this.tilesCount = tilesCount;
    }
}
