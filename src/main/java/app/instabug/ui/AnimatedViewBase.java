package app.instabug.ui;

import android.view.View;

/**
 * Holds the three views that LayoutAnimationStarter animates together once laid out.
 */
public class AnimatedViewBase {
    public View rootView;
    public View secondView;
    public View thirdView;
}
