package app.screenrecording.ui;

import android.content.Context;

import com.instabug.bug.view.floatingactionbutton.RecordingFloatingActionButton;

/**
 * The recording button (the SDK's RecordingFloatingActionButton): shows whether a recording runs
 * and its duration.
 */
public abstract class BaseFab extends RecordingFloatingActionButton {
    public enum RecordingState { RECORDING, STOPPED }

    public BaseFab(Context context) {
        super(context);
    }

    public void setRecordingState(RecordingState state) {
        setRecordingState(RecordingFloatingActionButton.RecordingState.valueOf(state.name()));
    }

    public void setDurationText(String text, boolean visible) {
        setText(text, visible);
    }
}
