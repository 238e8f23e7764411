package app.screenrecording.hints;

import android.content.Context;

import com.instabug.library.internal.view.BubbleTextView;

/**
 * The hint bubble shown beside the docked recording button (the SDK's BubbleTextView).
 */
public class HintBubble extends BubbleTextView {
    public HintBubble(Context context) {
        super(context);
    }
}
