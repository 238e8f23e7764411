package app.screenrecording.ui;

import android.content.Context;

import com.instabug.bug.view.floatingactionbutton.StopFloatingActionButton;

/**
 * The recording's stop button (the SDK's StopFloatingActionButton).
 */
public class StopButton extends StopFloatingActionButton {
    public StopButton(Context context) {
        super(context);
    }
}
