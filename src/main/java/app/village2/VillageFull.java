/*
 * Compares, hashes and prints a village by all six of its fields. Only chunks and sources have
 * getters; equals, hashCode and toString are the only readers of the other four fields.
 */
package app.village2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.campaign.ReportFormatter;
import app.pixel.MapLayerHelper;
import kotlin.jvm.internal.Intrinsics;

/**
 * Gson model of a village as returned by getVillageFull, with chunks and water sources embedded.
 */
public final class VillageFull {
    /**
     * Holds Float, while Chunk and WaterSource keep coordinates as Double. A List<Float> and a
     * List<Double> holding the same numbers are not equal, because Float.equals rejects a Double.
     */
    @SerializedName("center")
    private List<Float> center;

    @SerializedName("chunks")
    private List<Chunk> chunks;

    @SerializedName("cords")
    private List<List<List<Float>>> coordinates;

    /**
     * A primitive long, so a JSON body without an id key leaves 0 here rather than null.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("name")
    private String name;

    @SerializedName("sources")
    private List<WaterSource> sources;

    public final List<Chunk> getChunks() {
        return chunks;
    }

    public final List<WaterSource> getSources() {
        return sources;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof VillageFull)) {
            return false;
        }
        VillageFull other = (VillageFull) o;
        // Fields are checked in the same order hashCode and toString use them, and the first
        // mismatch returns false.
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coordinates, other.coordinates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.center, other.center)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sources, other.sources)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chunks, other.chunks)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int h = Long.hashCode(this.id) * 31;
        int i = MapLayerHelper.combineHash(this.name, h, 31);
        int j = ReportFormatter.hashStep(this.coordinates, i, 31);
        int k = ReportFormatter.hashStep(this.center, j, 31);
        List<WaterSource> list = this.sources;
        // sources adds 0 when null, but chunks.hashCode() on the next line throws
        // NullPointerException if the chunks key was missing.
        int l = (k + (list == null ? 0 : list.hashCode())) * 31;
        return this.chunks.hashCode() + l;
    }

    @Override
    public final String toString() {
        long j = this.id;
        String str = this.name;
        List<List<List<Float>>> list = this.coordinates;
        List<Float> list2 = this.center;
        List<WaterSource> list3 = this.sources;
        List<Chunk> list4 = this.chunks;
        // The helper receives the opening label, the id, the separator and the name. The remaining
        // fields are appended after it in the same order equals compares them.
        StringBuilder sb = ReportFormatter.newLabelBuilder("VillageFull(id=", j, ", name=", str);
        sb.append(", coordinates=");
        sb.append(list);
        sb.append(", center=");
        sb.append(list2);
        sb.append(", sources=");
        sb.append(list3);
        sb.append(", chunks=");
        sb.append(list4);
        sb.append(")");
        return sb.toString();
    }
}
