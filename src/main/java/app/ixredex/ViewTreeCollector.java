/*
 * Gathers up to 60 views from a view tree, one level at a time, into weak references, and holds
 * the current step being described. collectFromGroups visits one level of groups and queues their
 * child groups for the next pass. The 60-view cap holds across calls until reset() replaces the
 * lists. saveButtonIcon saves a button's icon bitmap, then fills in the current step, falling back
 * to the content description or a plain label, and reports it through the callback.
 */
package app.ixredex;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.instabug.library.core.InstabugCore;
import com.instabug.library.util.BitmapUtils;

import app.usersteps.UserStepRecorder.ButtonCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.thread.TasksFilter;

public final class ViewTreeCollector {
    public static ViewTreeCollector instance;
    public TasksFilter currentStep;
    public StringBuilder description;
    /**
     * Each list holds weak references, so collected views can be garbage-collected while still
     * listed.
     */
    public ArrayList steps = new ArrayList<>();
    public ArrayList views = new ArrayList<>();
    public ArrayList groups = new ArrayList<>();
    public ArrayList nextGroups = new ArrayList<>();
    public ArrayList nodes = new ArrayList<>();

    public interface ButtonIconCallback {
    }

    public ViewTreeCollector() {
        // Every list and the current step start fresh, so no field is null after construction.
        reset();
    }

    // Walks the given groups, stopping once 60 views have been collected.
    public final void collectFromGroups(List<WeakReference<ViewGroup>> list, List<WeakReference<ViewGroup>> nextList) {
        // Groups that have already been garbage-collected are skipped. The cap is checked before
        // each group, so later groups are not visited once views reaches 60.
        for (int i = 0; i < list.size() && this.views.size() < 60; i++) {
            ViewGroup viewGroup = list.get(i).get();
            if (viewGroup != null) {
                collectViews(viewGroup, nextList);
            }
        }
    }

    // Adds the group's children to the collected views and queues child groups into the given list.
    public final void collectViews(ViewGroup viewGroup, List<WeakReference<ViewGroup>> list) {
        // Every child, including child groups, counts toward the 60 cap. For example, 100 children
        // with views empty adds only 60.
        for (int i = 0; i < viewGroup.getChildCount() && this.views.size() < 60; i++) {
            this.views.add(new WeakReference<>(viewGroup.getChildAt(i)));
            // A null list collects views without queueing any deeper level.
            if ((viewGroup.getChildAt(i) instanceof ViewGroup) && list != null) {
                list.add(new WeakReference<>((ViewGroup) viewGroup.getChildAt(i)));
            }
        }
    }

    public final boolean hasDescription(View view) {
        return view.getContentDescription() != null && view.getContentDescription().length() > 0;
    }

    /**
     * The lists are replaced, not cleared, so any reference still held to an old list keeps its
     * contents.
     */
    public final void reset() {
        this.views = new ArrayList<>();
        this.steps = new ArrayList<>();
        this.groups = new ArrayList<>();
        this.nextGroups = new ArrayList<>();
        this.nodes = new ArrayList<>();
        this.description = new StringBuilder();
        this.currentStep = new TasksFilter(2);
    }

    public final void saveButtonIcon(final View view, final Drawable drawable, final com.instabug.library.visualusersteps.a_2 visualStep, final ButtonIconCallback buttonIconCallback) {
        BitmapUtils.saveDrawableBitmap(drawable, System.currentTimeMillis(), new BitmapUtils.OnSaveBitmapCallback() { 
            @Override 
            public void onSuccess(Uri uri) {
                // A successful save gives a description without a name and records the saved
                // file's last path segment as the icon name.
                ViewTreeCollector.this.currentStep.description = "the button ";
                uri.toString();
                ViewTreeCollector.this.currentStep.iconName = uri.getLastPathSegment();
                // The file is encrypted only when the URI has a path.
                if (uri.getPath() != null) {
                    InstabugCore.encrypt(uri.getPath());
                }
                ButtonIconCallback buttonIconCallback2 = buttonIconCallback;
                com.instabug.library.visualusersteps.a_2 visualStep2 = visualStep;
                TasksFilter step = ViewTreeCollector.this.currentStep;
                ((ButtonCallback) buttonIconCallback2).onButtonDescribed(visualStep2, step);
            }

            @Override 
            public void onError(Throwable error) {
                // The error is logged only when it carries a message. The fallback below runs
                // either way.
                if (error != null && error.getMessage() != null) {
                    com.mapbox.maps.extension.style.utils.a_2.e(error, android.support.v4.media.a_2.b("Error saving button icon bitmap: "), "IBG-Core");
                }
                if (ViewTreeCollector.this.hasDescription(view)) {
                    ViewTreeCollector.this.currentStep.description = String.format("the button \"%s\"", view.getContentDescription());
                    ButtonIconCallback buttonIconCallback2 = buttonIconCallback;
                    com.instabug.library.visualusersteps.a_2 visualStep2 = visualStep;
                    TasksFilter step = ViewTreeCollector.this.currentStep;
                    ((ButtonCallback) buttonIconCallback2).onButtonDescribed(visualStep2, step);
                    return;
                }
                // With no content description, the step becomes the plain label, and the icon name
                // is cleared so a value from an earlier step is not left behind.
                TasksFilter step2 = ViewTreeCollector.this.currentStep;
                step2.description = "a button";
                step2.iconName = null;
                ButtonIconCallback buttonIconCallback3 = buttonIconCallback;
                com.instabug.library.visualusersteps.a_2 visualStep3 = visualStep;
                ((ButtonCallback) buttonIconCallback3).onButtonDescribed(visualStep3, step2);
            }
        });
    }
}
