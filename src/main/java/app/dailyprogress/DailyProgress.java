/*
 * Immutable value holding one date's field counts, with equals, hashCode and toString built from
 * every field. Three counts are nullable Integers, so "no value" is kept apart from zero. In
 * equals, null differs from 0, but in hashCode both add 0.
 */
package app.dailyprogress;

import kotlin.jvm.internal.Intrinsics;

import org.threeten.bp.LocalDate;

import app.util.StringBuilderUtils;

public final class DailyProgress {
    public final LocalDate currentDate;
    public final int newWaterSourceCount;
    /**
     * Null here means the count is absent. equals treats it as different from 0, and hashCode
     * treats it the same as 0.
     */
    public final Integer sprayedWaterSourceCount;
    public final Integer sampledWaterSourceCount;
    public final int issuedWaterSourceCount;
    public final int newHouseCount;
    public final int visitedHouseCount;
    public final Integer surveyed;

    public DailyProgress(LocalDate currentDate, int newWaterSourceCount, Integer sprayedWaterSourceCount,
            Integer sampledWaterSourceCount, int issuedWaterSourceCount, int newHouseCount, int visitedHouseCount,
            Integer surveyed) {
        this.currentDate = currentDate;
        this.newWaterSourceCount = newWaterSourceCount;
        this.sprayedWaterSourceCount = sprayedWaterSourceCount;
        this.sampledWaterSourceCount = sampledWaterSourceCount;
        this.issuedWaterSourceCount = issuedWaterSourceCount;
        this.newHouseCount = newHouseCount;
        this.visitedHouseCount = visitedHouseCount;
        this.surveyed = surveyed;
    }

    @Override
    public final int hashCode() {
        // hashCode calls currentDate.hashCode() directly, so currentDate must be non-null before a
        // DailyProgress is hashed.
        int result = currentDate.hashCode() * 31;
        int withNewWater = com.mapbox.maps.a_2.a(newWaterSourceCount, result, 31);
        Integer sprayed = sprayedWaterSourceCount;
        // A null count adds 0 before the multiply by 31. Example: if withNewWater is 10 and
        // sprayed is null, withSprayed is (10 + 0) * 31 = 310.
        int withSprayed = (withNewWater + (sprayed == null ? 0 : sprayed.hashCode())) * 31;
        Integer sampled = sampledWaterSourceCount;
        int withSampled = (withSprayed + (sampled == null ? 0 : sampled.hashCode())) * 31;
        int withIssued = com.mapbox.maps.a_2.a(issuedWaterSourceCount, withSampled, 31);
        int withNewHouse = com.mapbox.maps.a_2.a(newHouseCount, withIssued, 31);
        int withVisited = com.mapbox.maps.a_2.a(visitedHouseCount, withNewHouse, 31);
        Integer surveyed = this.surveyed;
        // The last field is added without a final multiply by 31, so the result is the running
        // value plus the surveyed hash.
        return withVisited + (surveyed != null ? surveyed.hashCode() : 0);
    }

    @Override
    public final String toString() {
        LocalDate currentDate = this.currentDate;
        int newWaterSourceCount = this.newWaterSourceCount;
        Integer sprayedWaterSourceCount = this.sprayedWaterSourceCount;
        Integer sampledWaterSourceCount = this.sampledWaterSourceCount;
        int issuedWaterSourceCount = this.issuedWaterSourceCount;
        int newHouseCount = this.newHouseCount;
        int visitedHouseCount = this.visitedHouseCount;
        Integer surveyed = this.surveyed;
        StringBuilder builder = new StringBuilder();
        builder.append("DailyProgress(currentDate=");
        builder.append(currentDate);
        builder.append(", newWaterSourceCount=");
        builder.append(newWaterSourceCount);
        builder.append(", sprayedWaterSourceCount=");
        builder.append(sprayedWaterSourceCount);
        builder.append(", sampledWaterSourceCount=");
        builder.append(sampledWaterSourceCount);
        builder.append(", issuedWaterSourceCount=");
        // The helper is given the issued count, the next label, the new-house count and the label
        // after it, in output order, so the string reads the same as the plain appends around it.
        StringBuilderUtils.appendMixed(builder, issuedWaterSourceCount, ", newHouseCount=", newHouseCount, ", visitedHouseCount=");
        // Null counts print as "null" here, because StringBuilder.append writes null Integers that
        // way.
        return builder.append(visitedHouseCount).append(", surveyed=").append(surveyed).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DailyProgress)) {
            return false;
        }
        DailyProgress other = (DailyProgress) o;
        // Intrinsics.areEqual is null-safe, so the nullable date and counts compare without a null
        // check.
        if (!Intrinsics.areEqual(currentDate, other.currentDate)) {
            return false;
        }
        // Primitive counts compare with !=, and the first field that differs returns false without
        // looking at the rest.
        if (newWaterSourceCount != other.newWaterSourceCount) {
            return false;
        }
        if (!Intrinsics.areEqual(sprayedWaterSourceCount, other.sprayedWaterSourceCount)) {
            return false;
        }
        if (!Intrinsics.areEqual(sampledWaterSourceCount, other.sampledWaterSourceCount)) {
            return false;
        }
        if (issuedWaterSourceCount != other.issuedWaterSourceCount) {
            return false;
        }
        if (newHouseCount != other.newHouseCount) {
            return false;
        }
        if (visitedHouseCount != other.visitedHouseCount) {
            return false;
        }
        if (!Intrinsics.areEqual(surveyed, other.surveyed)) {
            return false;
        }
        return true;
    }
}
