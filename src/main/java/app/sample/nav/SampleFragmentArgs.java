/*
 * Holds the five navigation arguments of the sample screen and rebuilds them from a Bundle or a
 * SavedStateHandle. Both readers check keys in the same order: waterSourceId, dipIndex, workType,
 * location, taskId. Four of the five are required and non-null. dipIndex is optional and defaults
 * to 0. A missing key or a null value throws IllegalArgumentException, and a workType or location
 * class that is neither Parcelable nor Serializable throws UnsupportedOperationException. The
 * class has value semantics, so two instances built from the same arguments compare equal.
 */
package app.sample.nav;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.SavedStateHandle;

import app.tasks.ui.TaskFormatter;

import com.mapbox.geojson.Point;
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer;

import java.io.Serializable;

public final class SampleFragmentArgs {
    /**
     * A single shared Companion does the parsing, and the two static factories only delegate to
     * it.
     */
    public static final Companion Companion = new Companion();

    public static SampleFragmentArgs fromBundle(Bundle bundle) {
        return Companion.fromBundle(bundle);
    }

    public static SampleFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
        return Companion.fromSavedStateHandle(savedStateHandle);
    }
    public final String waterSourceId;
    public final int dipIndex;
    public final Point location;
    public final long taskId;
    public final WorkTypeViewLayer workType;

    public static final class Companion {
        public final SampleFragmentArgs fromBundle(Bundle bundle) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bundle, "bundle");
            // Setting the class loader lets the Bundle unmarshal workType and location, which are
            // app and library classes rather than framework types.
            bundle.setClassLoader(SampleFragmentArgs.class.getClassLoader());
            if (!bundle.containsKey("waterSourceId")) {
                throw new IllegalArgumentException("Required argument \"waterSourceId\" is missing and does not have an android:defaultValue");
            }
            String string = bundle.getString("waterSourceId");
            if (string == null) {
                throw new IllegalArgumentException("Argument \"waterSourceId\" is marked as non-null but was passed a null value.");
            }
            // getInt cannot return null, so on this path dipIndex is either the stored int or 0
            // when the key is absent.
            int dipIndex = bundle.containsKey("dipIndex") ? bundle.getInt("dipIndex") : 0;
            if (!bundle.containsKey("workType")) {
                throw new IllegalArgumentException("Required argument \"workType\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(WorkTypeViewLayer.class) || Serializable.class.isAssignableFrom(WorkTypeViewLayer.class)) {
                WorkTypeViewLayer workTypeViewLayer = (WorkTypeViewLayer) bundle.get("workType");
                if (workTypeViewLayer == null) {
                    throw new IllegalArgumentException("Argument \"workType\" is marked as non-null but was passed a null value.");
                } else if (bundle.containsKey("location")) {
                    if (Parcelable.class.isAssignableFrom(Point.class) || Serializable.class.isAssignableFrom(Point.class)) {
                        Point point = (Point) bundle.get("location");
                        if (point == null) {
                            throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value.");
                        } else if (bundle.containsKey("taskId")) {
                            // The constructor takes taskId before dipIndex, which is not the field
                            // order. A new argument must be passed in the constructor's order.
                            return new SampleFragmentArgs(string, workTypeViewLayer, point, bundle.getLong("taskId"), dipIndex);
                        } else {
                            throw new IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue");
                        }
                    } else {
                        throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    throw new IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue");
                }
            } else {
                throw new UnsupportedOperationException(WorkTypeViewLayer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }

        /**
         * Unlike the Bundle path, values here are boxed. A key that is present but holds null is
         * rejected for dipIndex and taskId instead of becoming 0.
         */
        public final SampleFragmentArgs fromSavedStateHandle(SavedStateHandle savedStateHandle) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(savedStateHandle, "savedStateHandle");
            int dipIndex = 0;
            if (!savedStateHandle.contains("waterSourceId")) {
                throw new IllegalArgumentException("Required argument \"waterSourceId\" is missing and does not have an android:defaultValue");
            }
            String waterSourceId = (String) savedStateHandle.get("waterSourceId");
            if (waterSourceId == null) {
                throw new IllegalArgumentException("Argument \"waterSourceId\" is marked as non-null but was passed a null value");
            } else if (savedStateHandle.contains("dipIndex")) {
                Integer dipIndexValue = (Integer) savedStateHandle.get("dipIndex");
                if (dipIndexValue == null) {
                    throw new IllegalArgumentException("Argument \"dipIndex\" of type integer does not support null values");
                }
                dipIndex = dipIndexValue.intValue();
                if (!savedStateHandle.contains("workType")) {
                    throw new IllegalArgumentException("Required argument \"workType\" is missing and does not have an android:defaultValue");
                } else if (Parcelable.class.isAssignableFrom(WorkTypeViewLayer.class) || Serializable.class.isAssignableFrom(WorkTypeViewLayer.class)) {
                    WorkTypeViewLayer workTypeViewLayer = (WorkTypeViewLayer) savedStateHandle.get("workType");
                    if (workTypeViewLayer == null) {
                        throw new IllegalArgumentException("Argument \"workType\" is marked as non-null but was passed a null value");
                    } else if (!savedStateHandle.contains("location")) {
                        throw new IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue");
                    } else if (Parcelable.class.isAssignableFrom(Point.class) || Serializable.class.isAssignableFrom(Point.class)) {
                        Point point = (Point) savedStateHandle.get("location");
                        if (point == null) {
                            throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value");
                        } else if (!savedStateHandle.contains("taskId")) {
                            throw new IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue");
                        } else {
                            Long taskId = (Long) savedStateHandle.get("taskId");
                            // taskId is read as a Long, so a stored null falls through to the
                            // exception below instead of unboxing.
                            if (taskId != null) {
                                return new SampleFragmentArgs(waterSourceId, workTypeViewLayer, point, taskId.longValue(), dipIndex);
                            }
                            throw new IllegalArgumentException("Argument \"taskId\" of type long does not support null values");
                        }
                    } else {
                        throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                } else {
                    throw new UnsupportedOperationException(WorkTypeViewLayer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else if (!savedStateHandle.contains("workType")) {
                throw new IllegalArgumentException("Required argument \"workType\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(WorkTypeViewLayer.class) || Serializable.class.isAssignableFrom(WorkTypeViewLayer.class)) {
                WorkTypeViewLayer workTypeViewLayer = (WorkTypeViewLayer) savedStateHandle.get("workType");
                if (workTypeViewLayer == null) {
                    throw new IllegalArgumentException("Argument \"workType\" is marked as non-null but was passed a null value");
                } else if (!savedStateHandle.contains("location")) {
                    throw new IllegalArgumentException("Required argument \"location\" is missing and does not have an android:defaultValue");
                } else if (Parcelable.class.isAssignableFrom(Point.class) || Serializable.class.isAssignableFrom(Point.class)) {
                    Point point = (Point) savedStateHandle.get("location");
                    if (point == null) {
                        throw new IllegalArgumentException("Argument \"location\" is marked as non-null but was passed a null value");
                    } else if (!savedStateHandle.contains("taskId")) {
                        throw new IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue");
                    } else {
                        Long taskId = (Long) savedStateHandle.get("taskId");
                        if (taskId != null) {
                            return new SampleFragmentArgs(waterSourceId, workTypeViewLayer, point, taskId.longValue(), dipIndex);
                        }
                        throw new IllegalArgumentException("Argument \"taskId\" of type long does not support null values");
                    }
                } else {
                    throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
            } else {
                throw new UnsupportedOperationException(WorkTypeViewLayer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
    }

    public SampleFragmentArgs(String waterSourceId, WorkTypeViewLayer workType, Point location, long taskId, int dipIndex) {
        this.waterSourceId = waterSourceId;
        this.workType = workType;
        this.location = location;
        this.taskId = taskId;
        this.dipIndex = dipIndex;
    }

    @Override
    public int hashCode() {
        // The first three fields fold left to right with factor 31. For waterSourceId, workType
        // and location hashes of 1, 2 and 3 this gives (3 + (2 + 1*31)*31)*31 = 31806. That value
        // goes with taskId and 31 into TaskFormatter.hashCombine, and dipIndex's hash is added
        // last.
        return Integer.hashCode(this.dipIndex) + TaskFormatter.hashCombine(this.taskId, (this.location.hashCode() + (this.workType.hashCode() + (this.waterSourceId.hashCode() * 31)) * 31) * 31, 31);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SampleFragmentArgs)) {
            return false;
        }
        SampleFragmentArgs sampleFragmentArgs = (SampleFragmentArgs) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.waterSourceId, sampleFragmentArgs.waterSourceId)) {
            return false;
        }
        // workType is compared by reference rather than with equals, while waterSourceId and
        // location use a null-tolerant equals check.
        if (this.workType != sampleFragmentArgs.workType) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.location, sampleFragmentArgs.location)) {
            return false;
        }
        if (this.taskId != sampleFragmentArgs.taskId) {
            return false;
        }
        return this.dipIndex == sampleFragmentArgs.dipIndex;
    }

    @Override
    public String toString() {
        String waterSourceId = this.waterSourceId;
        WorkTypeViewLayer workType = this.workType;
        Point location = this.location;
        long taskId = this.taskId;
        int dipIndex = this.dipIndex;
        // The string lists the fields in constructor order, not declaration order.
        return "SampleFragmentArgs(waterSourceId=" + waterSourceId + ", workType=" + workType + ", location=" + location + ", taskId=" + taskId + ", dipIndex=" + dipIndex + ")";
    }
}
