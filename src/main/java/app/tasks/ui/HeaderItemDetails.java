package app.tasks.ui;

import android.view.MotionEvent;

import kotlin.jvm.internal.Intrinsics;

// headers have no position and no selection key, so they can't be selected
public final class HeaderItemDetails extends j2.o_2.a_2<Long> {

    @Override
    public final Long b() {
        return null;
    }

    @Override
    public final int a() {
        // -1 is RecyclerView.NO_POSITION.
        return -1;
    }

    @Override
    public final boolean c(MotionEvent e) {
        Intrinsics.checkNotNullParameter(e, "e");
        return false;
    }
}
