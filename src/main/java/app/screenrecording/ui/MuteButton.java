package app.screenrecording.ui;

import android.content.Context;

import com.instabug.bug.view.floatingactionbutton.MuteFloatingActionButton;

/**
 * The recording's mute button (the SDK's MuteFloatingActionButton). active is true while the mute
 * is on: showActive shows the mic as live and turns it off, showInactive shows it muted and turns
 * it on, so calling the one that matches active flips it.
 */
public class MuteButton extends MuteFloatingActionButton {
    public boolean active;

    public MuteButton(Context context) {
        super(context);
    }

    public void showActive() {
        active = false;
        enable();
    }

    public void showInactive() {
        active = true;
        disable();
    }
}
