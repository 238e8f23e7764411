/*
 * Typed holder for a fragment's single required navigation argument, waterSource, built from a
 * Bundle through the shared Factory. fromBundle first checks that the key is present, then reads
 * the WaterSourceItem and rejects null, throwing IllegalArgumentException in either case. equals,
 * hashCode and toString all derive from that one field.
 */
package app.brinotec;


import android.os.Bundle;
import android.os.Parcelable;

import com.brirador.app.screen.water_sources.model.WaterSourceItem;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class WaterSourcePollutedFragmentArgs {

    public static final Factory FACTORY = new Factory();

    public static WaterSourcePollutedFragmentArgs fromBundle(Bundle bundle) {
        return FACTORY.fromBundle(bundle);
    }
    public final WaterSourceItem waterSource;

    public WaterSourcePollutedFragmentArgs(WaterSourceItem waterSource) {
        this.waterSource = waterSource;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WaterSourcePollutedFragmentArgs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.waterSource, ((WaterSourcePollutedFragmentArgs) other).waterSource)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Relies on waterSource being non-null, which Factory.fromBundle ensures but the public
        // constructor does not check.
        return this.waterSource.hashCode();
    }

    @Override
    public final String toString() {
        return "WaterSourcePollutedFragmentArgs(waterSource=" + this.waterSource + ')';
    }

    public static final class Factory {
        public final WaterSourcePollutedFragmentArgs fromBundle(Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Bundle needs this class loader to unmarshal a WaterSourceItem stored as Parcelable
            // or Serializable.
            bundle.setClassLoader(WaterSourcePollutedFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("waterSource")) {
                throw new IllegalArgumentException("Required argument \"waterSource\" is missing and does not have an android:defaultValue");
            }
            // The type is checked at run time. If WaterSourceItem is neither Parcelable nor
            // Serializable, UnsupportedOperationException is thrown even when the key is present.
            if (Parcelable.class.isAssignableFrom(WaterSourceItem.class) || Serializable.class.isAssignableFrom(WaterSourceItem.class)) {
                WaterSourceItem waterSource = (WaterSourceItem) bundle.get("waterSource");
                if (waterSource != null) {
                    return new WaterSourcePollutedFragmentArgs(waterSource);
                }
                throw new IllegalArgumentException("Argument \"waterSource\" is marked as non-null but was passed a null value.");
            }
            throw new UnsupportedOperationException(WaterSourceItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }
}
