/*
 * Turns gesture detector callbacks into swipe and tap calls on a SwipeListener. A fling counts
 * only on its dominant axis, and only when it travels more than 300 px and moves faster than 800
 * px/s. Vertical swipes also need a speed above a limit that depends on the device. onDown always
 * returns true, consuming the down event.
 */
package app.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.instabug.library.Instabug;
import com.instabug.library.internal.device.InstabugDeviceProperties;

public final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
  private static final float SWIPE_MIN_DISTANCE = 300.0f;
  private static final float SWIPE_THRESHOLD_VELOCITY = 800.0f;
  private static final float SWIPE_VERTICAL_TABLET_THRESHOLD_VELOCITY = 3000.0f;
  public final SwipeListener listener;

  public interface SwipeListener {
    void onSingleTap();

    void onSwipeDown();

    void onSwipeLeft();

    void onSwipeRight();

    void onSwipeUp();
  }

  public SwipeGestureListener(SwipeListener swipeListener) {
    this.listener = swipeListener;
  }

  public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float velocityX,
      float velocityY) {
    try {
      float diffY = motionEvent2.getY() - motionEvent.getY();
      float diffX = motionEvent2.getX() - motionEvent.getX();
      // The larger displacement picks the axis; a tie goes to the vertical branch.
      if (Math.abs(diffX) > Math.abs(diffY)) {
        if (Math.abs(diffX) <= SWIPE_MIN_DISTANCE || Math.abs(velocityX) <= SWIPE_THRESHOLD_VELOCITY) {
          return false;
        }
        if (diffX > 0.0f) {
          listener.onSwipeRight();
        } else {
          listener.onSwipeLeft();
        }
      } else if (Math.abs(diffY) <= SWIPE_MIN_DISTANCE || Math.abs(velocityY) <= SWIPE_THRESHOLD_VELOCITY) {
        return false;
      } else {
        if (diffY > 0.0f) {
          // A vertical fling that passes the general thresholds but not this limit still returns
          // true with no callback, e.g. 2000 px/s downward on a phone, which is under 6000.
          if (Math.abs(velocityY) > getFlingVelocityLimit()) {
            listener.onSwipeDown();
          }
        } else if (Math.abs(velocityY) > getFlingVelocityLimit()) {
          listener.onSwipeUp();
        }
      }
      return true;
    } catch (Exception unused) {
    }
    // Any exception while reading the events is swallowed and reported as not handled.
    return false;
  }

  /**
   * Tablets use 3000 px/s; phones, and any call made while no application context is available,
   * use 6000.
   */
  public float getFlingVelocityLimit() {
    if (Instabug.getApplicationContext() == null) {
      return SWIPE_VERTICAL_TABLET_THRESHOLD_VELOCITY * 2.0f;
    }
    return InstabugDeviceProperties.isTablet(Instabug.getApplicationContext())
        ? SWIPE_VERTICAL_TABLET_THRESHOLD_VELOCITY
        : SWIPE_VERTICAL_TABLET_THRESHOLD_VELOCITY * 2.0f;
  }

  public boolean onDown(MotionEvent motionEvent) {
    return true;
  }

  public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
    listener.onSingleTap();
    return super.onSingleTapConfirmed(motionEvent);
  }
}
