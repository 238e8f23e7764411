/*
 * Click handler that hands the FocusTask's current item to a report callback; the item is read
 * when the button is clicked, not when the listener is built.
 */
package houselist;

import android.view.View;

import com.brirador.app.screen.houses.model.HouseItem;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ReportClickListener implements View.OnClickListener {
    public final Function1 reportListener;
    public final FocusTask fragment;
    
    @Override
    public final void onClick(View view) {
        Function1 reportListener = this.reportListener;
        FocusTask fragment = this.fragment;
        Intrinsics.checkNotNullParameter(reportListener, "$reportListener");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        HouseItem item = fragment.item;
        // An unassigned item raises Kotlin's uninitialized-property error naming item; throw null
        // is never reached, because the call above always throws.
        if (item == null) {
            Intrinsics.throwUninitializedPropertyAccessException("item");
            throw null;
        }
        reportListener.invoke(item);
    }
    
    public ReportClickListener(Function1 reportListener, FocusTask fragment) {
        this.reportListener = reportListener;
        this.fragment = fragment;
    }
}
