package app.screenrecording;

import android.widget.FrameLayout;

/**
 * Places the hint bubble beside the docked fab, vertically centred on it: left of a fab at the
 * right edge, right of any other.
 */
public final class FocusTask implements Runnable {
    public final RecordingFabController controller;
    public final FrameLayout.LayoutParams layoutParams;

    public FocusTask(RecordingFabController controller, FrameLayout.LayoutParams layoutParams) {
        this.controller = controller;
        this.layoutParams = layoutParams;
    }

    @Override
    public void run() {
        RecordingFabController c = controller;
        if (c.bubbleHint == null || c.fabLayoutParams == null) {
            return;
        }
        int fabX = c.fabLayoutParams.leftMargin;
        int bubbleWidth = c.bubbleHint.getWidth();
        layoutParams.leftMargin = fabX >= c.rightLimit
                ? fabX - bubbleWidth - c.actionsSpacing
                : fabX + c.fabSize + c.actionsSpacing;
        layoutParams.topMargin = c.fabLayoutParams.topMargin + (c.fabSize - c.bubbleHint.getHeight()) / 2;
        c.bubbleHint.setLayoutParams(layoutParams);
    }
}
