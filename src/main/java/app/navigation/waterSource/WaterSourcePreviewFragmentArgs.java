/*
 * Holds the five navigation arguments for the water source preview screen and rebuilds them from a
 * Bundle. The nested Factory's fromBundle reads villageId, workType, latLong, taskId and imageUri
 * in that order. It throws at the first key that is absent or, for the three object-typed values,
 * null. An instance returned by fromBundle therefore has non-null workType, latLong and imageUri.
 * equals, hashCode and toString all cover the same five fields, so two instances read from equal
 * bundles compare equal.
 */
package app.navigation.waterSource;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.mapbox.geojson.Point;
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer;

import java.io.Serializable;
import java.util.Objects;

public final class WaterSourcePreviewFragmentArgs {

  public final long villageId;
  public final WorkTypeViewLayer workType;
  public final Point latLong;
  public final long taskId;
  public final Uri imageUri;

  public WaterSourcePreviewFragmentArgs(long villageId, WorkTypeViewLayer workType, Point latLong, long taskId, Uri imageUri) {
    this.villageId = villageId;
    this.workType = workType;
    this.latLong = latLong;
    this.taskId = taskId;
    this.imageUri = imageUri;
  }

  /**
   * A single shared, stateless factory; callers read arguments through FACTORY.fromBundle rather
   * than building their own Factory.
   */
  public static final Factory FACTORY = new Factory();

  public Uri getImageUri() {
    return imageUri;
  }
  public static final class Factory {

    /**
     * Reads the fragment arguments from a bundle, failing when a required one is missing or null
     */
    public final WaterSourcePreviewFragmentArgs fromBundle(Bundle bundle) {
      // The class loader is set before any read so that the bundle can unparcel the
      // WorkTypeViewLayer, Point and Uri values using the app's classes. A restored bundle without
      // it may fail to read these types.
      bundle.setClassLoader(WaterSourcePreviewFragmentArgs.class.getClassLoader());
      if (!bundle.containsKey("villageId")) {
        throw new IllegalArgumentException("Required argument \"villageId\" is missing and does not have an android:defaultValue");
      }
      // getLong returns 0 for an absent key, so only the containsKey check above tells a missing
      // id apart from a real id of 0.
      long villageId = bundle.getLong("villageId");
      if (!bundle.containsKey("workType")) {
        throw new IllegalArgumentException("Required argument \"workType\" is missing and does not have an android:defaultValue");
      }
      // This tests the declared class, not the stored value, so it throws only if
      // WorkTypeViewLayer implements neither Parcelable nor Serializable; enums pass because every
      // enum is Serializable.
      if (!Parcelable.class.isAssignableFrom(WorkTypeViewLayer.class)
              && !Serializable.class.isAssignableFrom(WorkTypeViewLayer.class)) {
        throw new UnsupportedOperationException(WorkTypeViewLayer.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      // bundle.get returns an untyped object, so if something other than a WorkTypeViewLayer was
      // stored under "workType", this cast throws ClassCastException.
      WorkTypeViewLayer workType = (WorkTypeViewLayer) bundle.get("workType");
      if (workType == null) {
        throw new IllegalArgumentException("Argument \"workType\" is marked as non-null but was passed a null value.");
      }
      if (!bundle.containsKey("latLong")) {
        throw new IllegalArgumentException("Required argument \"latLong\" is missing and does not have an android:defaultValue");
      }
      if (!Parcelable.class.isAssignableFrom(Point.class) && !Serializable.class.isAssignableFrom(Point.class)) {
        throw new UnsupportedOperationException(Point.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Point latLong = (Point) bundle.get("latLong");
      if (latLong == null) {
        throw new IllegalArgumentException("Argument \"latLong\" is marked as non-null but was passed a null value.");
      }
      if (!bundle.containsKey("taskId")) {
        throw new IllegalArgumentException("Required argument \"taskId\" is missing and does not have an android:defaultValue");
      }
      // As with villageId, a stored 0 is accepted, and only a missing key is rejected.
      long taskId = bundle.getLong("taskId");
      if (!bundle.containsKey("imageUri")) {
        throw new IllegalArgumentException("Required argument \"imageUri\" is missing and does not have an android:defaultValue");
      }
      if(!Parcelable.class.isAssignableFrom(Uri.class) && !Serializable.class.isAssignableFrom(Uri.class)) {
        throw new UnsupportedOperationException(Uri.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      Uri imageUri = (Uri) bundle.get("imageUri");
      if(imageUri == null) {
        throw new IllegalArgumentException("Argument \"imageUri\" is marked as non-null but was passed a null value.");
      }
      return new WaterSourcePreviewFragmentArgs(villageId, workType, latLong, taskId, imageUri);
    }
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof WaterSourcePreviewFragmentArgs)) return false;
    WaterSourcePreviewFragmentArgs args = (WaterSourcePreviewFragmentArgs) obj;
    if (villageId != args.villageId) return false;
    // workType is compared by reference with !=, whereas latLong and imageUri are compared with
    // Objects.equals.
    if (workType != args.workType) return false;
    if (!Objects.equals(latLong, args.latLong)) return false;
    if (taskId != args.taskId) return false;
    if (!Objects.equals(imageUri, args.imageUri)) return false;
    return true;
  }

  @Override
  public final int hashCode() {
    // Each field is folded in with multiplier 31, in the order villageId, workType, latLong,
    // taskId, imageUri. For example, villageId 1 gives 1, and after workType the result is 31 +
    // workType.hashCode(). The three object fields are dereferenced directly, so a null in any of
    // them throws here.
    int result = Long.hashCode(villageId);
    result = result * 31 + workType.hashCode();
    result = result * 31 + latLong.hashCode();
    result = result * 31 + Long.hashCode(taskId);
    result = result * 31 + imageUri.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "WaterSourcePreviewFragmentArgs(" +
            "villageId=" + villageId +
            ", workType=" + workType +
            ", latLong=" + latLong +
            ", taskId=" + taskId +
            ", imageUri=" + imageUri +
            ")";
  }
}
