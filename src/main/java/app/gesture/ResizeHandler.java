/*
 * Resizes a view by vertical drag and turns the drag into collapse or expand callbacks. onTouch
 * picks the view to resize from the touched handle's ancestors and records its starting height in
 * maxHeight. handleTouch then changes that view's layout height on each move and decides on
 * release whether to collapse, expand or animate back. All gesture state lives in static fields
 * shared by every caller, and maxHeight is reset to -1 after each outcome so the next touch
 * captures a fresh reference height.
 */
package app.gesture;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

public final class ResizeHandler {
  /**
   * Largest finger travel, in pixels on each axis, for which a release still counts as a tap.
   */
  private static final int CLICK_ACTION_THRESHOLD = 5;
  /**
   * Height ratios against maxHeight: falling below 0.7 collapses, and releasing the bottom handle
   * above 1.4 expands.
   */
  private static final float COLLAPSE_THRESHOLD = 0.7f;
  private static final float EXPAND_THRESHOLD = 1.4f;
  public static boolean isCollapsed = false;
  /**
   * Screen y of the last applied move; each move resizes by the distance from this point, so steps
   * do not add up twice.
   */
  public static float lastRawY = -1.0f;
  /**
   * Height at the start of a drag and the reference for every ratio; -1 means not yet captured.
   */
  public static int maxHeight = -1;
  public static WeakReference<ResizeCallback> listenerRef = null;

  public static float downX = 0.0f;

  public static float downY = 0.0f;

  public interface ResizeCallback {
    void onCollapse();

    void onExpand();
  }

  public static void onTouch(View bugView, MotionEvent event, boolean isBottomResize, boolean isTopResize,
      ResizeCallback listener) {
    if (listenerRef == null || listenerRef.get() == null) {
      listenerRef = new WeakReference<>(listener);
    }
    // The bottom handle resizes its direct parent; any other handle resizes the fourth ancestor
    // up.
    View target = isBottomResize ? (View) bugView.getParent()
        : (View) bugView.getParent().getParent().getParent().getParent();
    ViewGroup.LayoutParams params = target.getLayoutParams();
    // Set only when unset, so later events of the same drag keep the height seen on its first
    // event.
    if (maxHeight == -1) {
      maxHeight = params.height;
    }
    handleTouch(event, isBottomResize, isTopResize, listener, target, params);
  }

  public static void handleTouch(MotionEvent event, boolean isBottomResize, boolean isTopResize,
      ResizeCallback listener, View targetView, ViewGroup.LayoutParams params) {
    int action = event.getActionMasked();
    switch (action) {
      case MotionEvent.ACTION_DOWN :
        downX = event.getX();
        downY = event.getY();
        lastRawY = event.getRawY();
        break;
      case MotionEvent.ACTION_MOVE :
        // Dragging down shrinks the view by the travel in every mode, e.g. rawY going from 400 to
        // 430 takes 30 px off.
        if (lastRawY < event.getRawY()) {
          if (isTopResize) {
            params.height = (int) (params.height - (event.getRawY() - lastRawY));
            targetView.setLayoutParams(params);
            lastRawY = event.getRawY();
          } else if (isBottomResize) {
            params.height = (int) (params.height - (event.getRawY() - lastRawY));
            targetView.setLayoutParams(params);
            lastRawY = event.getRawY();
          } else {
            params.height = (int) (params.height - (event.getRawY() - lastRawY));
            targetView.setLayoutParams(params);
            lastRawY = event.getRawY();
          }
        } else if (lastRawY > event.getRawY()) {
          if (isTopResize) {
            // only grows up to the initial height; the last position is kept until then
            if (params.height < maxHeight) {
              params.height = (int) (params.height + (lastRawY - event.getRawY()));
              targetView.setLayoutParams(params);
              lastRawY = event.getRawY();
            }
          } else if (isBottomResize) {
            // The bottom handle can grow past maxHeight with no cap.
            params.height = (int) (params.height + (lastRawY - event.getRawY()));
            targetView.setLayoutParams(params);
            lastRawY = event.getRawY();
          } else {
            // Upward travel beyond maxHeight is dropped, because lastRawY moves on even when the
            // height is left unchanged.
            if (params.height < maxHeight) {
              params.height = (int) (params.height + (lastRawY - event.getRawY()));
              targetView.setLayoutParams(params);
            }
            lastRawY = event.getRawY();
          }
        }
        // Bottom drags past twice the start height expand at once; a top drag breaks out here and
        // leaves isCollapsed as it was.
        if (isBottomResize) {
          if (params.height / ((float) maxHeight) > 2.0f) {
            if (isTopResize) {
              break;
            }
            listener.onExpand();
          }
          isCollapsed = false;
        } else if (params.height / ((float) maxHeight) < COLLAPSE_THRESHOLD) {
          isCollapsed = true;
          listener.onCollapse();
          maxHeight = -1;
        } else {
          isCollapsed = false;
        }
        break;
      case MotionEvent.ACTION_UP :
        float upX = event.getX();
        float upY = event.getY();
        float deltaX = Math.abs(downX - upX);
        float deltaY = Math.abs(downY - upY);
        // Both axes must stay within 5 px of the down point.
        boolean didNotMove = deltaX <= CLICK_ACTION_THRESHOLD && deltaY <= CLICK_ACTION_THRESHOLD;
        // A tap on the bottom handle expands and marks the state collapsed, which skips the
        // release handling below.
        if (didNotMove && isBottomResize && !isCollapsed && !isTopResize) {
          listener.onExpand();
          isCollapsed = true;
          maxHeight = -1;
        }
        if (!isCollapsed) {
          // Released smaller than at the start: collapse under 70%, otherwise animate back to the
          // start height.
          if (isBottomResize && maxHeight != params.height && maxHeight > params.height) {
            if ((params.height / ((float) maxHeight)) < COLLAPSE_THRESHOLD) {
              isCollapsed = true;
              listener.onCollapse();
              maxHeight = -1;
            } else {
              animateHeight(targetView, params.height, maxHeight);
              maxHeight = -1;
            }
          } else if (!(!isBottomResize || maxHeight == params.height
              || maxHeight >= params.height)) {
            // Reached when the bottom handle leaves the view taller than at the start; e.g. 1500
            // of 1000 is 1.5, over 1.4, so it expands, while 1300 animates back to 1000.
            if (params.height / ((float) maxHeight) > EXPAND_THRESHOLD) {
              if (!isTopResize) {
                listener.onExpand();
              }
            } else {
              animateHeight(targetView, params.height, maxHeight);
            }
            maxHeight = -1;
          } else if (!isBottomResize && maxHeight != params.height
              && maxHeight > params.height) {
            // Other handles that end smaller than the start animate back to it.
            animateHeight(targetView, params.height, maxHeight);
            maxHeight = -1;
          }
        }
        break;
      default :
        break;
    }
  }

  /**
   * Animates the layout height between the two values over 300 ms, rereading the view's current
   * layout params on each frame before writing the interpolated height.
   */
  public static void animateHeight(View targetView, int fromHeight, int toHeight) {
    ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
      public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int h = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        ViewGroup.LayoutParams params = targetView.getLayoutParams();
        params.height = h;
        targetView.setLayoutParams(params);
      }
    });
    animator.setDuration(300);
    animator.start();
  }
}
