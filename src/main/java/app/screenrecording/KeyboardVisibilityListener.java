/*
 * Keeps the recording controller in step with the soft keyboard. It records the visibility flag,
 * lifts the fab above the keyboard when it opens, realigns it when it closes, and re-lays the
 * action buttons if they were showing.
 */
package app.screenrecording;

import android.app.Activity;

import app.util.KeyboardObserver;

public final class KeyboardVisibilityListener implements KeyboardObserver.Listener {

    public final RecordingFabController fabController;

    @Override
    public void onKeyboardVisibilityChanged(boolean opened) {

        RecordingFabController controller = this.fabController;

        controller.keyboardVisible = opened;

        if (opened) {
            Activity activity = null;
            if (controller.activityRef != null) {
                activity = controller.activityRef.get();
            }
            if (activity != null && controller.fab != null) {
                int availableHeight = controller.computeAvailableHeight(activity);
                int[] position = new int[]{0, 0};
                controller.fab.getLocationOnScreen(position);
                // A fab pinned at topLimit stays at the top; otherwise it keeps its x and drops to
                // the visible frame height minus spacing and fab size.
                controller.fab.moveTo(position[0], position[1] == controller.topLimit ? controller.topLimit : availableHeight);
            }
        } else {
            controller.realignFab();
        }

        if (controller.buttonsShown) {
            controller.showButtons();
        }
    }

    public KeyboardVisibilityListener(RecordingFabController fabController) {
        this.fabController = fabController;
    }
}
