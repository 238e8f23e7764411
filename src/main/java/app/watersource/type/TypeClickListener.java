/*
 * Click handler that forwards the holder's current item to the adapter's listener. Both are read
 * at click time, so the handler follows rebinding. With no listener the click is ignored. A click
 * before the first bind throws Kotlin's UninitializedPropertyAccessException naming item.
 */
package app.watersource.type;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TypeClickListener implements View.OnClickListener {
    public final TypeViewHolder viewHolder;

    public TypeClickListener(TypeViewHolder typeViewHolder) {
        this.viewHolder = typeViewHolder;
    }

    @Override
    public final void onClick(View view) {
        TypeViewHolder holder = this.viewHolder;
        Intrinsics.checkNotNullParameter(holder, "this$0");
        WaterSourceTypeAdapter.OnTypeSelectedListener onTypeSelectedListener = holder.listener;
        if (onTypeSelectedListener != null) {
            WaterSourceTypeItem it = holder.item;
            if (it != null) {
                onTypeSelectedListener.onTypeSelected(it);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("item");
                throw null;
            }
        }
    }
}
