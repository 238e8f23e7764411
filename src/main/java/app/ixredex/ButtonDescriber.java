/*
 * Builds a text description of a tab for the tracker's current step and hands that step, with the
 * visual step given at construction, to the button callback. Both tab listener methods b and a
 * lead to describeButton with the stored layout, while c does nothing. The first event of either
 * kind fills in the description, and the listener then passes itself to the layout's k.
 */
package app.ixredex;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.android.material.tabs.TabLayout;
import com.instabug.library.util.BitmapUtils;
import com.instabug.library.visualusersteps.VisualUserStepsHelper;

import app.usersteps.UserStepRecorder.ButtonCallback;

public final class ButtonDescriber implements TabLayout.c_2<TabLayout.g_2> {
    public final ViewTreeCollector.ButtonIconCallback callback;
    public final TabLayout tabLayout;
    public final ViewTreeCollector tracker;
    /**
     * Passed on unchanged with every callback, or to the icon-save callback.
     */
    public final com.instabug.library.visualusersteps.a_2 visualStep;

    public ButtonDescriber(ViewTreeCollector viewTreeCollector, TabLayout tabLayout, ViewTreeCollector.ButtonIconCallback buttonIconCallback, com.instabug.library.visualusersteps.a_2 visualStep) {
        this.tracker = viewTreeCollector;
        this.tabLayout = tabLayout;
        this.callback = buttonIconCallback;
        this.visualStep = visualStep;
    }

    // Describes the tab by its text, its icon, its view's content description or, failing all, as "a button",
    // then stops listening to the tab layout.
    @SuppressLint({"ERADICATE_PARAMETER_NOT_NULLABLE"})
    public final void describeButton(TabLayout.g_2 tab, TabLayout tabLayout) {
        // A null tab leaves the description as it is, and the current step is reported unchanged.
        if (tab != null) {
            // Tab text takes priority. For example, text Home gives the description: the button
            // "Home".
            if (!TextUtils.isEmpty(tab.b)) {
                this.tracker.currentStep.description = String.format("the button \"%s\"", tab.b.toString());
                // The callback must really be a ButtonCallback. ButtonIconCallback declares no
                // methods, so any other implementation fails here with a ClassCastException.
                ViewTreeCollector.ButtonIconCallback buttonIconCallback = this.callback;
                com.instabug.library.visualusersteps.a_2 step = this.visualStep;
                ((ButtonCallback) buttonIconCallback).onButtonDescribed(step, this.tracker.currentStep);
            } else if (tab.a != null && !VisualUserStepsHelper.isPrivateView(tabLayout)) {
                // No callback fires in this branch. Filling in the description and notifying are
                // left to TabIconSaveCallback, which gets the same tracker, callback and step.
                // When the layout is a private view, the icon is skipped and the content
                // description is tried instead.
                BitmapUtils.saveDrawableBitmap(tab.a, System.currentTimeMillis(), new TabIconSaveCallback(this.tracker, this.callback, this.visualStep));
            } else if (!TextUtils.isEmpty(tab.g != null ? tab.g.getContentDescription() : null)) {
                Object[] objArr = new Object[1];
                objArr[0] = tab.g != null ? tab.g.getContentDescription() : null;
                this.tracker.currentStep.description = String.format("the button \"%s\"", objArr);
                ViewTreeCollector.ButtonIconCallback buttonIconCallback2 = this.callback;
                com.instabug.library.visualusersteps.a_2 step2 = this.visualStep;
                ((ButtonCallback) buttonIconCallback2).onButtonDescribed(step2, this.tracker.currentStep);
            } else {
                // This is the fallback when the tab has no text, no usable icon and no content
                // description.
                this.tracker.currentStep.description = "a button";
                ViewTreeCollector.ButtonIconCallback buttonIconCallback3 = this.callback;
                com.instabug.library.visualusersteps.a_2 step3 = this.visualStep;
                ((ButtonCallback) buttonIconCallback3).onButtonDescribed(step3, this.tracker.currentStep);
            }
        } else {
            ViewTreeCollector.ButtonIconCallback buttonIconCallback4 = this.callback;
            com.instabug.library.visualusersteps.a_2 step4 = this.visualStep;
            ((ButtonCallback) buttonIconCallback4).onButtonDescribed(step4, this.tracker.currentStep);
        }
        // This runs on every branch, including the icon branch, as soon as saveDrawableBitmap
        // returns.
        tabLayout.k(this);
    }

    /**
     * This listener method needs no action.
     */
    @Override
    public final void c() {
    }

    /**
     * Both b and a give the same description, so either event is enough.
     */
    @Override
    public final void b(TabLayout.g_2 tab) {
        describeButton(tab, this.tabLayout);
    }

    @Override
    public final void a(TabLayout.g_2 tab) {
        describeButton(tab, this.tabLayout);
    }
}
