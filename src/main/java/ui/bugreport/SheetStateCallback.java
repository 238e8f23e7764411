/*
 * Reacts to bottom sheet callbacks. a gets a value v that rotates the arrow and, at exactly 0 or
 * 1, swaps its accessibility delegate. b gets a state, records it in the static T, sets the bottom
 * padding of y, then calls O or F0.
 */
package ui.bugreport;

import android.widget.ImageView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.instabug.library.Instabug;
import com.instabug.library.util.AccessibilityUtils;
import com.instabug.library.view.ViewUtils;

import j1.e0_2;

public final class SheetStateCallback extends BottomSheetBehavior.c_2 {

    public final ImageView arrowView;
    public final com.instabug.bug.view.reporting.a_2 reportingFragment;

    public SheetStateCallback(com.instabug.bug.view.reporting.a_2 reportingFragment, ImageView arrowView) {
        this.reportingFragment = reportingFragment;
        this.arrowView = arrowView;
    }

    @Override
    public final void a(float v) {

        if (arrowView != null) {
            // The angle is (1 − v) × 180, so v = 1 gives 0°, v = 0.5 gives 90° and v = 0 gives
            // 180°.
            arrowView.setRotation((1 - v) * 180);

            // Swap the arrow's accessibility delegate once the sheet is fully collapsed or expanded
            if (AccessibilityUtils.isAccessibilityServiceEnabled()) {
                if (v == 0f) {
                    e0_2.p(arrowView, reportingFragment.R_2);
                } else if (v == 1f) {
                    e0_2.p(arrowView, reportingFragment.Q);
                }
            }
        }
    }

    @Override
    public final void b(int i) {
        // T is static and is written before the null check on y, so the latest state is kept even
        // when y is absent.
        com.instabug.bug.view.reporting.a_2.T = i;
        if (reportingFragment.y == null) {
            return;
        }
        if (i == BottomSheetBehavior.STATE_COLLAPSED) {
            // A collapsed sheet gets 0 dp of bottom padding and an expanded one 130 dp. Other
            // states leave the padding as it was.
            reportingFragment.y.setPadding(0, 0, 0, ViewUtils.convertDpToPx(Instabug.getApplicationContext(), 0));
        } else if (i == BottomSheetBehavior.STATE_EXPANDED) {
            reportingFragment.y.setPadding(0, 0, 0, ViewUtils.convertDpToPx(Instabug.getApplicationContext(), 130));
        }

        if ((i != BottomSheetBehavior.STATE_DRAGGING || !reportingFragment.J) && !reportingFragment.I) {
            if (i == BottomSheetBehavior.STATE_COLLAPSED) {
                reportingFragment.O();
            } else {
                reportingFragment.F0();
            }
        } else {
            reportingFragment.O();
        }
    }
}
