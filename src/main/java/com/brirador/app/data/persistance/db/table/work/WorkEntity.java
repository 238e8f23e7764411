/*
 * Holds one work record as a value that is immutable except for imageUri: identifiers,
 * coordinates, an int action code, creation time, observed conditions of the source, sample
 * readings, image locations and links to a chunk, village, task and geo point. The full
 * constructor stores every argument, while the mask constructor nulls the optional arguments it
 * selects, always leaves imageUri, family and address null, and delegates to the full one. equals,
 * hashCode and toString each cover all 24 fields, so two records are equal only when every field
 * matches.
 */
package com.brirador.app.data.persistance.db.table.work;

import al.SourceSize;
import al.SourceType;
import al.WaterSourceIssue;

import android.net.Uri;

import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.LocalDateTime;
import geo.GeoPoint;

import java.util.List;

public final class WorkEntity {


    /**
     * Numeric codes for the kind of action; the action field holds a plain int, and nothing in
     * this class converts between that int and these constants, so callers get the code through
     * getValue.
     */
    public enum ActionType {

        REPORT(1),
        SPRAY(2),
        SAMPLE(3),
        ISSUE(4);

        ActionType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return value;
        }

        private final int value;

        /**
         * Empty holder kept as a static member; it offers no lookup from a code back to a
         * constant.
         */
        public static final ActionTypeCompanion Companion = new ActionTypeCompanion();
        public static final class ActionTypeCompanion {

        }
    }
    public final String id;

    public final String waterSourceId;

    public final Double latitude;

    public final Double longitude ;

    /**
     * Compared by value in equals; the ActionType codes run from 1 for REPORT to 4 for ISSUE.
     */
    public final int action ;

    public final LocalDateTime createDateTime ;

    public final SourceType waterType;

    public final Boolean isShaded ;

    public final Boolean isTemporary ;

    public final SourceSize size;

    public final Boolean hasWater;

    public final Boolean isPolluted ;

    public final Boolean isVegetation ;

    public final Integer depth ;

    /**
     * Sample readings as a list of integer lists; hashCode calls hashCode on it directly, so it
     * must not be null.
     */
    public final List<List<Integer>> samples ;

    public final Uri imageUriLocal;

    /**
     * The only non-final field, so it can be set after construction; it feeds equals and hashCode,
     * so changing it while the entity is in a hash-based set or is a map key leaves it filed under
     * its old hash.
     */
    public Uri imageUri;

    public final String chunkId ;

    public final String family ;

    public final String address ;

    public final Long villageId ;

    public final WaterSourceIssue issue ;

    public final GeoPoint cordOfAction ;

    public final long taskId ;


    /**
     * Stores every argument as given without null checks; a null id, waterSourceId, createDateTime
     * or samples only surfaces later, when hashCode dereferences it.
     */
    public WorkEntity(String id, String waterSourceId, Double latitude, Double longitude, int action, LocalDateTime createDateTime, SourceType waterType, Boolean isShaded, Boolean isTemporary, SourceSize size, Boolean hasWater, Boolean isPolluted, Boolean isVegetation, Integer depth, List<? extends List<Integer>> samples, Uri imageUriLocal, Uri imageUri, String chunkId, String family, String address, Long villageId, WaterSourceIssue issue, GeoPoint cordOfAction, long taskId) {

        this.id = id;
        this.waterSourceId = waterSourceId;
        this.latitude = latitude;
        this.longitude = longitude;
        this.action = action;
        this.createDateTime = createDateTime;
        this.waterType = waterType;
        this.isShaded = isShaded;
        this.isTemporary = isTemporary;
        this.size = size;
        this.hasWater = hasWater;
        this.isPolluted = isPolluted;
        this.isVegetation = isVegetation;
        this.depth = depth;
        // The unchecked cast only changes the declared element type; the caller's list object
        // itself is stored, so later changes to that list show through this entity.
        this.samples = (List<List<Integer>>) (List) samples;
        this.imageUriLocal = imageUriLocal;
        this.imageUri = imageUri;
        this.chunkId = chunkId;
        this.family = family;
        this.address = address;
        this.villageId = villageId;
        this.issue = issue;
        this.cordOfAction = cordOfAction;
        this.taskId = taskId;
    }

    // Each bit set in defaultsMask replaces the matching argument with null;
    // imageUri, family and address always start as null.
    public WorkEntity(String id, String waterSourceId, Double latitude, Double longitude, int action,
            LocalDateTime createDateTime, SourceType waterType, Boolean isShaded, Boolean isTemporary, SourceSize size,
            Boolean hasWater, Boolean isPolluted, Boolean isVegetation, Integer depth, List samples,
            Uri imageUriLocal, String chunkId, Long villageId, WaterSourceIssue issue, GeoPoint cordOfAction,
            long taskId, int defaultsMask) {
        // Bit n of the mask matches parameter n of the full constructor, counting id as 0: 0x4 is
        // latitude, 0x8 longitude, 0x2000 depth and 0x400000 cordOfAction. A mask of 0xC, for
        // example, nulls latitude and longitude and keeps the rest. The bits for id,
        // waterSourceId, action, createDateTime, samples and taskId are never read, so those
        // arguments always pass through unchanged.
        this(id, waterSourceId, (defaultsMask & 4) != 0 ? null : latitude,
                (defaultsMask & 8) != 0 ? null : longitude, action, createDateTime,
                (defaultsMask & 0x40) != 0 ? null : waterType, (defaultsMask & 0x80) != 0 ? null : isShaded,
                (defaultsMask & 0x100) != 0 ? null : isTemporary, (defaultsMask & 0x200) != 0 ? null : size,
                (defaultsMask & 0x400) != 0 ? null : hasWater, (defaultsMask & 0x800) != 0 ? null : isPolluted,
                (defaultsMask & 0x1000) != 0 ? null : isVegetation, (defaultsMask & 0x2000) != 0 ? null : depth,
                samples, (0x8000 & defaultsMask) != 0 ? null : imageUriLocal, null,
                (0x20000 & defaultsMask) != 0 ? null : chunkId, null, null,
                (0x100000 & defaultsMask) != 0 ? null : villageId, (0x200000 & defaultsMask) != 0 ? null : issue,
                (defaultsMask & 0x400000) != 0 ? null : cordOfAction, taskId);
    }

    @Override
    public final int hashCode() {
        // A multiply-by-31 fold over all 24 fields in declaration order, so reordering these lines
        // changes the hash; nullable fields add 0 when null, while id, waterSourceId,
        // createDateTime and samples are dereferenced directly and throw NullPointerException when
        // null.
        int result = id.hashCode() * 31;
        result = (result + waterSourceId.hashCode()) * 31;
        result = (result + (latitude == null ? 0 : latitude.hashCode())) * 31;
        result = (result + (longitude == null ? 0 : longitude.hashCode())) * 31;
        result = (result + Integer.hashCode(action)) * 31;
        result = (result + createDateTime.hashCode()) * 31;
        result = (result + (waterType == null ? 0 : waterType.hashCode())) * 31;
        result = (result + (isShaded == null ? 0 : isShaded.hashCode())) * 31;
        result = (result + (isTemporary == null ? 0 : isTemporary.hashCode())) * 31;
        result = (result + (size == null ? 0 : size.hashCode())) * 31;
        result = (result + (hasWater == null ? 0 : hasWater.hashCode())) * 31;
        result = (result + (isPolluted == null ? 0 : isPolluted.hashCode())) * 31;
        result = (result + (isVegetation == null ? 0 : isVegetation.hashCode())) * 31;
        result = (result + (depth == null ? 0 : depth.hashCode())) * 31;
        result = (result + samples.hashCode()) * 31;
        result = (result + (imageUriLocal == null ? 0 : imageUriLocal.hashCode())) * 31;
        result = (result + (imageUri == null ? 0 : imageUri.hashCode())) * 31;
        result = (result + (chunkId == null ? 0 : chunkId.hashCode())) * 31;
        result = (result + (family == null ? 0 : family.hashCode())) * 31;
        result = (result + (address == null ? 0 : address.hashCode())) * 31;
        result = (result + (villageId == null ? 0 : villageId.hashCode())) * 31;
        result = (result + (issue == null ? 0 : issue.hashCode())) * 31;
        result = (result + (cordOfAction == null ? 0 : cordOfAction.hashCode())) * 31;
        // taskId is added after the last multiply instead of being folded in, so it shifts the
        // result by exactly Long.hashCode(taskId); a taskId of 5 adds 5.
        return Long.hashCode(taskId) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("WorkEntity(id=");
        builder.append(id);
        builder.append(", waterSourceId=");
        builder.append(waterSourceId);
        builder.append(", latitude=");
        builder.append(latitude);
        builder.append(", longitude=");
        builder.append(longitude);
        builder.append(", action=");
        builder.append(action);
        builder.append(", createDateTime=");
        builder.append(createDateTime);
        builder.append(", waterType=");
        builder.append(waterType);
        builder.append(", isShaded=");
        builder.append(isShaded);
        builder.append(", isTemporary=");
        builder.append(isTemporary);
        builder.append(", size=");
        builder.append(size);
        builder.append(", hasWater=");
        builder.append(hasWater);
        builder.append(", isPolluted=");
        builder.append(isPolluted);
        builder.append(", isVegetation=");
        builder.append(isVegetation);
        builder.append(", depth=");
        builder.append(depth);
        builder.append(", samples=");
        builder.append(samples);
        // The two image fields are printed under the labels localUri and url rather than their
        // field names, which matters when searching logs for them.
        builder.append(", localUri=");
        builder.append(imageUriLocal);
        builder.append(", url=");
        builder.append(imageUri);
        builder.append(", chunkId=");
        builder.append(chunkId);
        builder.append(", family=");
        builder.append(family);
        builder.append(", address=");
        builder.append(address);
        builder.append(", villageId=");
        return builder.append(villageId).append(", issue=").append(issue).append(", cordOfAction=")
                .append(cordOfAction).append(", taskId=").append(taskId).append(")").toString();
    }

    @Override
    public final boolean equals(Object o) {
        // Compares the same 24 fields that hashCode uses, so equal entities always hash alike; the
        // identity check returns early when an object is compared with itself.
        if (this == o) {
            return true;
        }
        if (!(o instanceof WorkEntity)) {
            return false;
        }
        WorkEntity entity = (WorkEntity) o;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals on the first
        // argument, so the nullable fields compare without a NullPointerException.
        if (!Intrinsics.areEqual(id, entity.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(waterSourceId, entity.waterSourceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(latitude, entity.latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(longitude, entity.longitude)) {
            return false;
        }
        if (action != entity.action) {
            return false;
        }
        if (!Intrinsics.areEqual(createDateTime, entity.createDateTime)) {
            return false;
        }
        // Enum fields compare by reference, which is exact because each enum constant exists only
        // once; two nulls also count as equal here.
        if (waterType != entity.waterType) {
            return false;
        }
        if (!Intrinsics.areEqual(isShaded, entity.isShaded)) {
            return false;
        }
        if (!Intrinsics.areEqual(isTemporary, entity.isTemporary)) {
            return false;
        }
        if (size != entity.size) {
            return false;
        }
        if (!Intrinsics.areEqual(hasWater, entity.hasWater)) {
            return false;
        }
        if (!Intrinsics.areEqual(isPolluted, entity.isPolluted)) {
            return false;
        }
        if (!Intrinsics.areEqual(isVegetation, entity.isVegetation)) {
            return false;
        }
        if (!Intrinsics.areEqual(depth, entity.depth)) {
            return false;
        }
        if (!Intrinsics.areEqual(samples, entity.samples)) {
            return false;
        }
        if (!Intrinsics.areEqual(imageUriLocal, entity.imageUriLocal)) {
            return false;
        }
        if (!Intrinsics.areEqual(imageUri, entity.imageUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(chunkId, entity.chunkId)) {
            return false;
        }
        if (!Intrinsics.areEqual(family, entity.family)) {
            return false;
        }
        if (!Intrinsics.areEqual(address, entity.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(villageId, entity.villageId)) {
            return false;
        }
        if (issue != entity.issue) {
            return false;
        }
        if (!Intrinsics.areEqual(cordOfAction, entity.cordOfAction)) {
            return false;
        }
        // taskId is a primitive long, so plain == compares its value.
        return taskId == entity.taskId;
    }

}
