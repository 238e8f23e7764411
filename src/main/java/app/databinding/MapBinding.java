/*
 * Holds a root view and a MapView, and is built only by the constructor, where the caller supplies
 * layoutVariant. getRoot casts the stored root to MapView for 0 and to Button for any other value,
 * so a root of another type throws ClassCastException.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.mapbox.maps.MapView;

import androidx.viewbinding.ViewBinding;

public final class MapBinding implements ViewBinding {
  // 0 when the root is a MapView, any other value when it is a Button
  public final int layoutVariant;

  @NonNull
  public final View rootView;

  @NonNull
  public final MapView mapView;

  public MapBinding(@NonNull View rootView, @NonNull MapView mapView, int layoutVariant) {
    this.layoutVariant = layoutVariant;
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public View getRoot() {
    switch (layoutVariant) {
      case 0:
        return (MapView) rootView;
      default:
        return (Button) rootView;
    }
  }

}
