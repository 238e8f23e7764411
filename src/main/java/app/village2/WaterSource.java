/*
 * Gson model of one water source with 22 fields. Most are boxed values, so a key missing from the
 * JSON leaves null, and only createdOn and modifiedOn, being primitive, fall back to 0. Every
 * field takes part in equals, hashCode and toString, and all three walk the same order, starting
 * with id, deleted, createdOn and modifiedOn. Getters expose each field except deleted and status.
 */
package app.village2;

import com.google.gson.annotations.SerializedName;

import app.tasks.ui.TaskFormatter;

import java.util.List;

import app.campaign.ReportFormatter;
import kotlin.jvm.internal.Intrinsics;

public final class WaterSource {
    /**
     * A boxed Long, so an absent key (null) can be told apart from 0. equals compares it last.
     */
    @SerializedName("assignmentId")
    private Long assignmentId;

    /**
     * Compared by list contents. hashCode passes it through a helper step instead of the inline
     * null check used for most fields.
     */
    @SerializedName("center")
    private List<Double> center;

    /**
     * Primitive, like modifiedOn, so a missing key reads as 0. Both are compared with != instead
     * of areEqual.
     */
    @SerializedName("createdOn")
    private long createdOn;

    /**
     * No getter reads this field; it only affects equals, hashCode and toString.
     */
    @SerializedName("deleted")
    private Boolean deleted;

    /**
     * Integer rather than int, so callers of getDepth must handle null when the key is absent.
     */
    @SerializedName("depth")
    private Integer depth;

    @SerializedName("feature")
    private String feature;

    @SerializedName("hasWater")
    private Boolean hasWater;

    @SerializedName("id")
    private String id;

    /**
     * Compared and hashed by contents, so the same strings in a different order make two sources
     * unequal.
     */
    @SerializedName("images")
    private List<String> images;

    @SerializedName("lastIssue")
    private String lastIssue;

    /**
     * lastSprayedOn, lastSampledOn and lastIssuedOn are boxed Longs that stay null when absent,
     * unlike the primitive createdOn and modifiedOn.
     */
    @SerializedName("lastIssuedOn")
    private Long lastIssuedOn;

    @SerializedName("lastSampledOn")
    private Long lastSampledOn;

    @SerializedName("lastSprayedOn")
    private Long lastSprayedOn;

    @SerializedName("modifiedOn")
    private long modifiedOn;

    @SerializedName("size")
    private String size;

    @SerializedName("sourceBy")
    private String sourceBy;

    /**
     * No getter; only equals, hashCode and toString use this field.
     */
    @SerializedName("status")
    private String status;

    /**
     * toString prints this field under the label isTemporary, while the JSON key and the getter
     * use temporary.
     */
    @SerializedName("temporary")
    private Boolean temporary;

    @SerializedName("type")
    private String type;

    /**
     * These three Booleans keep their is prefix in the JSON key, so the getters become
     * getIsPolluted, getIsShaded and getIsVegetation.
     */
    @SerializedName("isPolluted")
    private Boolean isPolluted;

    @SerializedName("isShaded")
    private Boolean isShaded;

    @SerializedName("isVegetation")
    private Boolean isVegetation;

    public final Long getAssignmentId() {
        return assignmentId;
    }

    public final List<Double> getCenter() {
        return center;
    }

    public final long getCreatedOn() {
        return createdOn;
    }

    public final Integer getDepth() {
        return depth;
    }

    public final String getFeature() {
        return feature;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof WaterSource)) {
            return false;
        }
        WaterSource other = (WaterSource) o;
        // Every nullable field goes through the null-safe areEqual, so null matches null but never
        // matches a value. The first mismatch returns false without checking the rest.
        if (!Intrinsics.areEqual(this.id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deleted, other.deleted)) {
            return false;
        }
        // Primitive timestamps are compared directly. A source that lacked the key (0) differs
        // from one that carried any other value.
        if (this.createdOn != other.createdOn) {
            return false;
        }
        if (this.modifiedOn != other.modifiedOn) {
            return false;
        }
        if (!Intrinsics.areEqual(this.size, other.size)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.images, other.images)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.center, other.center)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feature, other.feature)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isPolluted, other.isPolluted)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hasWater, other.hasWater)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isShaded, other.isShaded)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.temporary, other.temporary)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isVegetation, other.isVegetation)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.depth, other.depth)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.status, other.status)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sourceBy, other.sourceBy)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSprayedOn, other.lastSprayedOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastSampledOn, other.lastSampledOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastIssuedOn, other.lastIssuedOn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.lastIssue, other.lastIssue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.assignmentId, other.assignmentId)) {
            return false;
        }
        return true;
    }

    /**
     * Returns null, not false, when the key was absent. The same holds for every Boolean getter
     * here.
     */
    public final Boolean getHasWater() {
        return hasWater;
    }

    public final String getId() {
        return id;
    }

    public final List<String> getImages() {
        return images;
    }

    public final String getLastIssue() {
        return lastIssue;
    }

    public final Long getLastIssuedOn() {
        return lastIssuedOn;
    }

    public final Long getLastSampledOn() {
        return lastSampledOn;
    }

    public final Long getLastSprayedOn() {
        return lastSprayedOn;
    }

    public final long getModifiedOn() {
        return modifiedOn;
    }

    public final String getSize() {
        return size;
    }

    public final String getSourceBy() {
        return sourceBy;
    }

    public final String getType() {
        return type;
    }

    public final Boolean getIsPolluted() {
        return isPolluted;
    }

    public final Boolean getIsShaded() {
        return isShaded;
    }

    public final Boolean getTemporary() {
        return temporary;
    }

    public final Boolean getIsVegetation() {
        return isVegetation;
    }

    @Override
    public final int hashCode() {
        // Follows equals order. Each inline step computes (running + fieldHash) * 31, adding 0 for
        // a null field. Only id is dereferenced unguarded, so a null id throws
        // NullPointerException. Example: if id hashes to 1 and deleted is null, h is 31 and i is
        // (31 + 0) * 31 = 961.
        int h = this.id.hashCode() * 31;
        Boolean bool = this.deleted;
        int i = (h + (bool == null ? 0 : bool.hashCode())) * 31;
        // createdOn, modifiedOn and center go through helper steps that take the running value and
        // 31, rather than the inline pattern.
        int j = TaskFormatter.hashCombine(this.createdOn, i, 31);
        int k = TaskFormatter.hashCombine(this.modifiedOn, j, 31);
        String str = this.size;
        int l = (k + (str == null ? 0 : str.hashCode())) * 31;
        List<String> list = this.images;
        int m = (l + (list == null ? 0 : list.hashCode())) * 31;
        String str2 = this.type;
        int n = (m + (str2 == null ? 0 : str2.hashCode())) * 31;
        int j2 = ReportFormatter.hashStep(this.center, n, 31);
        String str3 = this.feature;
        int k2 = (j2 + (str3 == null ? 0 : str3.hashCode())) * 31;
        Boolean bool2 = this.isPolluted;
        int l2 = (k2 + (bool2 == null ? 0 : bool2.hashCode())) * 31;
        Boolean bool3 = this.hasWater;
        int m2 = (l2 + (bool3 == null ? 0 : bool3.hashCode())) * 31;
        Boolean bool4 = this.isShaded;
        int n2 = (m2 + (bool4 == null ? 0 : bool4.hashCode())) * 31;
        Boolean bool5 = this.temporary;
        int i2 = (n2 + (bool5 == null ? 0 : bool5.hashCode())) * 31;
        Boolean bool6 = this.isVegetation;
        int j3 = (i2 + (bool6 == null ? 0 : bool6.hashCode())) * 31;
        Integer num = this.depth;
        // depth hashes by its Integer value, so a depth of 0 and an absent depth both add 0 at
        // this step. equals still tells them apart.
        int k3 = (j3 + (num == null ? 0 : num.hashCode())) * 31;
        String str4 = this.status;
        int l3 = (k3 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.sourceBy;
        int m3 = (l3 + (str5 == null ? 0 : str5.hashCode())) * 31;
        Long l4 = this.lastSprayedOn;
        int n3 = (m3 + (l4 == null ? 0 : l4.hashCode())) * 31;
        Long l5 = this.lastSampledOn;
        int k4 = (n3 + (l5 == null ? 0 : l5.hashCode())) * 31;
        Long l6 = this.lastIssuedOn;
        int j4 = (k4 + (l6 == null ? 0 : l6.hashCode())) * 31;
        String str6 = this.lastIssue;
        int i3 = (j4 + (str6 == null ? 0 : str6.hashCode())) * 31;
        Long l7 = this.assignmentId;
        // The last field is added without a trailing multiply. The result is the accumulated value
        // plus assignmentId's hash, or plus 0 when it is null, and int overflow wraps along the
        // way.
        return i3 + (l7 != null ? l7.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Copies each field to a local, then joins them in equals order. Null fields print as the
        // text null through string concatenation.
        String str = this.id;
        Boolean bool = this.deleted;
        long j = this.createdOn;
        long j2 = this.modifiedOn;
        String str2 = this.size;
        List<String> list = this.images;
        String str3 = this.type;
        List<Double> list2 = this.center;
        String str4 = this.feature;
        Boolean bool2 = this.isPolluted;
        Boolean bool3 = this.hasWater;
        Boolean bool4 = this.isShaded;
        Boolean bool5 = this.temporary;
        Boolean bool6 = this.isVegetation;
        Integer num = this.depth;
        String str5 = this.status;
        String str6 = this.sourceBy;
        Long l = this.lastSprayedOn;
        Long l2 = this.lastSampledOn;
        Long l3 = this.lastIssuedOn;
        String str7 = this.lastIssue;
        Long l4 = this.assignmentId;
        return "WaterSource(id=" + str + ", deleted=" + bool + ", createdOn=" + j + ", modifiedOn=" + j2 + ", size=" + str2
                + ", images=" + list + ", type=" + str3 + ", center=" + list2 + ", feature=" + str4 + ", isPolluted=" + bool2
                + ", hasWater=" + bool3 + ", isShaded=" + bool4 + ", isTemporary=" + bool5 + ", isVegetation=" + bool6 + ", depth=" + num
                + ", status=" + str5 + ", sourceBy=" + str6 + ", lastSprayedOn=" + l + ", lastSampledOn=" + l2
                + ", lastIssuedOn=" + l3 + ", lastIssue=" + str7 + ", assignmentId=" + l4 + ")";
    }
}
