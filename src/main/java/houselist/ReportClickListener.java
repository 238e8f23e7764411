package houselist;

import android.view.View;

import com.brirador.app.screen.houses.model.HouseItem;

import ip.l_2;

import n8.e_2;

/**
 * Passes the fragment's current house item to reportListener when clicked.
 */
public final class ReportClickListener implements View.OnClickListener {
    public final l_2 reportListener;
    public final FocusTask fragment;
    
    @Override
    public final void onClick(View view) {
        l_2 reportListener = this.reportListener;
        FocusTask fragment = this.fragment;
        e_2.u(reportListener, "$reportListener");
        e_2.u(fragment, "this$0");
        HouseItem item = fragment.item;
        // A click that arrives before item is set fails here, and the listener is not called.
        if (item == null) {
            e_2.Q("item");
            throw null;
        }
        reportListener.invoke(item);
    }
    
    public ReportClickListener(l_2 reportListener, FocusTask fragment) {
        this.reportListener = reportListener;
        this.fragment = fragment;
    }
}
