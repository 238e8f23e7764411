/*
 * Starts three given animations on the root, second and third views of an AnimatedViewBase when a
 * global layout pass is reported, but only once all three views exist.
 */
package app.instabug.ui;

import android.view.ViewTreeObserver;
import android.view.animation.Animation;

public final class LayoutAnimationStarter implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AnimatedViewBase target;
    public final Animation rootAnimation;
    public final Animation secondAnimation;
    public final Animation thirdAnimation;

    @Override
    public final void onGlobalLayout() {
        // Nothing here removes the listener, so each later layout pass while it stays registered
        // restarts all three animations.
        if (this.target.secondView != null && this.target.rootView != null && this.target.thirdView != null) {
            target.rootView.startAnimation(rootAnimation);
            target.secondView.startAnimation(secondAnimation);
            target.thirdView.startAnimation(thirdAnimation);
        }
    }

    public LayoutAnimationStarter(AnimatedViewBase target, Animation rootAnimation, Animation secondAnimation, Animation thirdAnimation) {
        this.target = target;
        this.rootAnimation = rootAnimation;
        this.secondAnimation = secondAnimation;
        this.thirdAnimation = thirdAnimation;
    }
}
