/*
 * Gson model of one chunk, with the JSON keys cords and state mapped onto coordinates and status.
 * equals, hashCode and toString treat all six fields as the chunk's value and visit them in the
 * same order.
 */
package app.village2;

import com.google.gson.annotations.SerializedName;

import app.tasks.ui.TaskFormatter;

import java.util.List;

import app.campaign.ReportFormatter;
import app.pixel.MapLayerHelper;
import kotlin.jvm.internal.Intrinsics;

public final class Chunk {
    /**
     * Three levels of nested Double lists, compared and hashed by their contents, so element order
     * matters.
     */
    @SerializedName("cords")
    private List<List<List<Double>>> coordinates;

    @SerializedName("id")
    private String id;

    @SerializedName("modifiedOn")
    private long modifiedOn;

    /**
     * Has no getter; only equals, hashCode and toString read it.
     */
    @SerializedName("name")
    private String name;

    @SerializedName("state")
    private String status;

    @SerializedName("type")
    private String type;

    public final List<List<List<Double>>> getCoordinates() {
        return coordinates;
    }

    public final String getId() {
        return id;
    }

    public final long getModifiedOn() {
        return modifiedOn;
    }

    public final String getStatus() {
        return status;
    }

    public final String getType() {
        return type;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Chunk)) {
            return false;
        }
        Chunk other = (Chunk) o;
        // Intrinsics.areEqual is null-safe, so two chunks that both lack a field still match on
        // that field.
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        if (this.modifiedOn != other.modifiedOn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.coordinates, other.coordinates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Unlike equals, this line and the final status step call hashCode directly. A chunk with
        // a null id or status therefore throws NullPointerException when hashed, for example when
        // added to a HashSet.
        int h = this.id.hashCode() * 31;
        int i = MapLayerHelper.combineHash(this.name, h, 31);
        int h2 = MapLayerHelper.combineHash(this.type, i, 31);
        // The running value and multiplier 31 are passed through helper steps for name, type,
        // modifiedOn and coordinates, following the order equals uses.
        int j = TaskFormatter.hashCombine(this.modifiedOn, h2, 31);
        int k = ReportFormatter.hashStep(this.coordinates, j, 31);
        return this.status.hashCode() + k;
    }

    @Override
    public final String toString() {
        String str = this.id;
        String str2 = this.name;
        String str3 = this.type;
        long j = this.modifiedOn;
        List<List<List<Double>>> list = this.coordinates;
        String str4 = this.status;
        return "Chunk(id=" + str + ", name=" + str2 + ", type=" + str3 + ", modifiedOn=" + j + ", coordinates=" + list + ", status=" + str4 + ")";
    }
}
