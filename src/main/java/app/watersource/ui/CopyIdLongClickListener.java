/*
 * On a long press of a row, copies the id of the item the holder currently shows to the system
 * clipboard as plain text. The clip is labelled with the water_source_id string, and a short
 * "copied" toast follows. Because holder.selectedItem is read at press time, the listener follows
 * the holder as it is rebound to other items.
 */
package app.watersource.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.brirador.app.R;

import java.util.Objects;

/**
 * A long click listener that allows for the selected water source's ID to be copied in a given
 * view holder
 */
public final class CopyIdLongClickListener implements View.OnLongClickListener {

    public final WaterSourceViewHolder holder;

    public CopyIdLongClickListener(final WaterSourceViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // requireNonNull turns a missing clipboard service into an immediate NullPointerException
        // instead of a failure further down.
        ClipboardManager clipboardManager =
                Objects.requireNonNull(
                        ContextCompat.getSystemService(
                                holder.itemView.getContext(),
                                ClipboardManager.class
                        )
                );
        String clipboardLabel =
                holder.itemView.getContext().getString(R.string.water_source_id);
        ClipData clipData =
                ClipData.newPlainText(clipboardLabel, holder.selectedItem.getId());
        clipboardManager.setPrimaryClip(clipData);
        Toast.makeText(
                holder.itemView.getContext(),
                R.string.copied,
                Toast.LENGTH_SHORT
        ).show();
        // Returning true marks the long press as consumed, so the view does not also fire a normal
        // click.
        return true;
    }

}
