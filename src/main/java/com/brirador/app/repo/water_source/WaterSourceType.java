/*
 * Mirrors every SourceType constant one-for-one as a Parcelable enum, so the value can be written
 * into Android Parcels. toWaterSourceTypeDb maps a constant to the SourceType of the same name,
 * and the companion's fromWaterSourceTypeDb maps back and passes null through. Parceling writes
 * only the constant's name, and CREATOR reads it back with valueOf, so both sides depend on
 * constant names staying identical.
 */
package com.brirador.app.repo.water_source;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import al.SourceType;

import kotlin.NoWhenBranchMatchedException;

@Keep
public enum WaterSourceType implements Parcelable {
    SWAMP,
    CONSTRUCTION,
    CHANNEL,
    FRINGE,
    TRACKS,
    AGRICULTURE,
    POND,
    PUDDLE,
    FOOTPRINT,
    RICE,
    POOL,
    OTHER,
    REMOVED;

    /**
     * Static holder for the reverse conversion, called as
     * WaterSourceType.Companion.fromWaterSourceTypeDb.
     */
    public static final WaterSourceTypeCompanion Companion = new WaterSourceTypeCompanion();
    /**
     * The Parcelable contract requires a public static field named exactly CREATOR; Android looks
     * it up by that name when rebuilding the value from a Parcel.
     */
    public static final Creator<WaterSourceType> CREATOR = new WaterSourceTypeCreator();

    /**
     * Covers all 13 constants by name; the default branch is reached only if a constant here has
     * no matching case, and it then throws NoWhenBranchMatchedException instead of returning null.
     */
    public final SourceType toWaterSourceTypeDb() {
        SourceType waterSourceTypeDb;
        switch (this) {
            case SWAMP:
                waterSourceTypeDb = SourceType.SWAMP;
                break;
            case CONSTRUCTION:
                waterSourceTypeDb = SourceType.CONSTRUCTION;
                break;
            case CHANNEL:
                waterSourceTypeDb = SourceType.CHANNEL;
                break;
            case FRINGE:
                waterSourceTypeDb = SourceType.FRINGE;
                break;
            case TRACKS:
                waterSourceTypeDb = SourceType.TRACKS;
                break;
            case AGRICULTURE:
                waterSourceTypeDb = SourceType.AGRICULTURE;
                break;
            case POND:
                waterSourceTypeDb = SourceType.POND;
                break;
            case PUDDLE:
                waterSourceTypeDb = SourceType.PUDDLE;
                break;
            case FOOTPRINT:
                waterSourceTypeDb = SourceType.FOOTPRINT;
                break;
            case RICE:
                waterSourceTypeDb = SourceType.RICE;
                break;
            case POOL:
                waterSourceTypeDb = SourceType.POOL;
                break;
            case OTHER:
                waterSourceTypeDb = SourceType.OTHER;
                break;
            case REMOVED:
                waterSourceTypeDb = SourceType.REMOVED;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return waterSourceTypeDb;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // Writes only the name, so the parcel entry is a single string; the flags argument is
        // ignored.
        out.writeString(name());
    }

    public static final class WaterSourceTypeCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel parcel) {
            // valueOf throws IllegalArgumentException for a name that matches no constant here and
            // NullPointerException if the parcel yields a null string.
            return WaterSourceType.valueOf(parcel.readString());
        }

        @Override
        public final Object[] newArray(int i) {
            return new WaterSourceType[i];
        }
    }

    public static final class WaterSourceTypeCompanion {
        public final WaterSourceType fromWaterSourceTypeDb(SourceType waterSourceTypeDb) {
            WaterSourceType waterSourceType;
            // Checked first because switching on a null enum throws NullPointerException; a null
            // SourceType therefore maps to null.
            if (waterSourceTypeDb == null) {
                waterSourceType = null;
            } else {
                switch (waterSourceTypeDb) {
                    case SWAMP:
                        waterSourceType = WaterSourceType.SWAMP;
                        break;
                    case CONSTRUCTION:
                        waterSourceType = WaterSourceType.CONSTRUCTION;
                        break;
                    case CHANNEL:
                        waterSourceType = WaterSourceType.CHANNEL;
                        break;
                    case FRINGE:
                        waterSourceType = WaterSourceType.FRINGE;
                        break;
                    case TRACKS:
                        waterSourceType = WaterSourceType.TRACKS;
                        break;
                    case AGRICULTURE:
                        waterSourceType = WaterSourceType.AGRICULTURE;
                        break;
                    case POND:
                        waterSourceType = WaterSourceType.POND;
                        break;
                    case PUDDLE:
                        waterSourceType = WaterSourceType.PUDDLE;
                        break;
                    case FOOTPRINT:
                        waterSourceType = WaterSourceType.FOOTPRINT;
                        break;
                    case RICE:
                        waterSourceType = WaterSourceType.RICE;
                        break;
                    case POOL:
                        waterSourceType = WaterSourceType.POOL;
                        break;
                    case OTHER:
                        waterSourceType = WaterSourceType.OTHER;
                        break;
                    case REMOVED:
                        waterSourceType = WaterSourceType.REMOVED;
                        break;
                    // Reached only for a SourceType constant with no case above; throwing keeps
                    // such a value from being returned as null, which here means only a null
                    // input.
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            }
            return waterSourceType;
        }
    }
}
