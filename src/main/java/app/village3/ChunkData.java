/*
 * Gson-mapped record of one chunk's id, type, modification time and state, with value equality and
 * hashing over all four fields.
 */
package app.village3;

import com.google.gson.annotations.SerializedName;

import app.pixel.MapLayerHelper;

import app.tasks.ui.TaskFormatter;

import kotlin.jvm.internal.Intrinsics;

public final class ChunkData {

    @SerializedName("id")
    private String chunkId;

    @SerializedName("type")
    private String chunkType;

    /**
     * A primitive long, so Gson leaves it at 0 when the JSON has no modifiedOn.
     */
    @SerializedName("modifiedOn")
    private long modifiedOn;

    @SerializedName("state")
    private String state;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChunkData)) {
            return false;
        }
        ChunkData chunkData = (ChunkData) obj;
        if (!Intrinsics.areEqual(this.chunkId, chunkData.chunkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chunkType, chunkData.chunkType)) {
            return false;
        }
        if (this.modifiedOn != chunkData.modifiedOn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.state, chunkData.state)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Passes chunkId's hash times 31 and chunkType to MapLayerHelper.combineHash, feeds that
        // and modifiedOn to TaskFormatter.hashCombine, then adds state's hash. state and chunkId
        // are dereferenced directly, so both need values.
        return this.state.hashCode() + TaskFormatter.hashCombine(this.modifiedOn, MapLayerHelper.combineHash(this.chunkType, this.chunkId.hashCode() * 31, 31), 31);
    }

    public final String getChunkId() {
        return this.chunkId;
    }

    public final long getModifiedOn() {
        return this.modifiedOn;
    }

    public final String getState() {
        return this.state;
    }

    @Override
    public final String toString() {
        // The state field is printed under the label "status".
        return "ChunkData(id=" + this.chunkId + ", type=" + this.chunkType + ", modifiedOn=" + this.modifiedOn + ", status=" + this.state + ")";
    }
}
