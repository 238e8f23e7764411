/*
 * Gson-mapped wrapper around a list of ChunkData entries, with equality and hashing delegated to
 * that list.
 */
package app.village3;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class VillageData {
    @SerializedName("chunks")
    private List<ChunkData> chunks;

    public final List<ChunkData> getChunks() {
        return this.chunks;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof VillageData)) {
            return false;
        }
        // List equality compares elements in order using ChunkData.equals, so the same chunks in a
        // different order are not equal.
        if (!Intrinsics.areEqual(this.chunks, ((VillageData) obj).chunks)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Dereferences chunks directly, so it needs the list to be present.
        return this.chunks.hashCode();
    }

    @Override
    public final String toString() {
        return "VillageData(chunks=" + this.chunks + ")";
    }
}
