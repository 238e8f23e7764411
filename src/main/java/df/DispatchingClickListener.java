package df;

import android.view.View;

import app.navigation.args.WaterSourceTypeViewHolder;

/**
 * Click listener shared by list rows; the code says what the target is. Code 1: a water source
 * type row, whose bound item goes to the row's listener (no listener, no action).
 */
public final class DispatchingClickListener implements View.OnClickListener {
    public final Object target;
    public final int code;

    public DispatchingClickListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        switch (code) {
            case 1:
            default: {
                WaterSourceTypeViewHolder holder = (WaterSourceTypeViewHolder) target;
                if (holder.listener != null) {
                    holder.listener.onTypeSelected(holder.item);
                }
            }
        }
    }
}
