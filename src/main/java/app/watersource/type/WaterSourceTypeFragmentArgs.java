/*
 * Reads the water source screen's two required navigation arguments from a Bundle into an
 * immutable value object. fromBundle checks that each key is present, that each argument type can
 * be stored in a Bundle, and that neither value is null, and throws otherwise. Objects built
 * through fromBundle therefore have non-null fields. equals, hashCode and toString make instances
 * comparable and printable.
 */
package app.watersource.type;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.brirador.app.screen.water_sources.model.WaterSourceItem;
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class WaterSourceTypeFragmentArgs {
    /**
     * Shared stateless instance behind the static fromBundle.
     */
    public static final Factory FACTORY = new Factory();

    public static WaterSourceTypeFragmentArgs fromBundle(@NonNull Bundle bundle) {
        return FACTORY.fromBundle(bundle);
    }
    public final WaterSourceItem waterSource;
    public final WorkTypeViewLayer workType;

    public static final class Factory {
        @NonNull
        public final WaterSourceTypeFragmentArgs fromBundle(@NonNull Bundle bundle) {
            Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Set first so that Parcelable values in the bundle are unparcelled with the app's
            // class loader.
            bundle.setClassLoader(WaterSourceTypeFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("waterSource")) {
                throw new IllegalArgumentException("Required argument \"waterSource\" is missing and does not have an android:defaultValue");
            }
            // The check tests the declared classes, not the value, so if the type cannot be stored
            // it fails the same way for every bundle.
            if (!Parcelable.class.isAssignableFrom(WaterSourceItem.class) && !Serializable.class.isAssignableFrom(WaterSourceItem.class)) {
                throw new UnsupportedOperationException(WaterSourceItem.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // A stored value of another type fails this cast with ClassCastException. A key that
            // is present but holds null passes containsKey and is rejected just below.
            WaterSourceItem waterSourceItem = (WaterSourceItem) bundle.get("waterSource");
            if (waterSourceItem == null) {
                throw new IllegalArgumentException("Argument \"waterSource\" is marked as non-null but was passed a null value.");
            }
            if (!bundle.containsKey("workType")) {
                throw new IllegalArgumentException("Required argument \"workType\" is missing and does not have an android:defaultValue");
            }
            if (!Parcelable.class.isAssignableFrom(WorkTypeViewLayer.class) && !Serializable.class.isAssignableFrom(WorkTypeViewLayer.class)) {
                throw new UnsupportedOperationException(WorkTypeViewLayer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            WorkTypeViewLayer workTypeViewLayer = (WorkTypeViewLayer) bundle.get("workType");
            if (workTypeViewLayer == null) {
                throw new IllegalArgumentException("Argument \"workType\" is marked as non-null but was passed a null value.");
            }
            return new WaterSourceTypeFragmentArgs(waterSourceItem, workTypeViewLayer);
        }
    }

    public WaterSourceTypeFragmentArgs(WaterSourceItem waterSourceItem, WorkTypeViewLayer workTypeViewLayer) {
        this.waterSource = waterSourceItem;
        this.workType = workTypeViewLayer;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WaterSourceTypeFragmentArgs)) {
            return false;
        }
        WaterSourceTypeFragmentArgs waterSourceTypeFragmentArgs = (WaterSourceTypeFragmentArgs) obj;
        // waterSource is compared with equals, workType by reference.
        if (Intrinsics.areEqual(this.waterSource, waterSourceTypeFragmentArgs.waterSource)) {
            return this.workType == waterSourceTypeFragmentArgs.workType;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: if waterSource hashes to 2 and workType to 5, the result is 5 + 2 * 31 = 67.
        // Equal objects share both parts, so the hash stays consistent with equals.
        return this.workType.hashCode() + (this.waterSource.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "WaterSourceTypeFragmentArgs(waterSource=" + this.waterSource + ", workType=" + this.workType + ")";
    }
}
