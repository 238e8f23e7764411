/*
 * Adapts one target object to several callback interfaces, casting it to the type each method
 * needs: a permission result, a future resolver, a database operation and two runnables. Only
 * attachCompleter and run read kind to pick a branch; the other methods assume a fixed target
 * type, so each target must be paired with the interface it is called through.
 */
package app.camera2;

import android.database.sqlite.SQLiteDatabase;

import app.camera.CameraFragment;

import app.prefs.ExecutorEditor;

import com.instabug.bug.BugReporting;
import com.instabug.library.Instabug;
import com.instabug.library.OnUsageExceededReady;
import com.instabug.library.OnUserUUIDReadyCallback;
import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.apichecker.VoidRunnable;
import com.brirador.app.R;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import dialog.DialogHandle;

import dialogbuilder.AlertDialogBuilder;

import dispatch.CompleterTask;

import listeners.NegativeButtonListener;
import listeners.PositiveButtonListener;

import storage.EventStore;

public final class CallbackAdapter implements CallbackToFutureAdapter.Resolver, EventStore.Operation,
        VoidRunnable, ReturnableRunnable,  androidx.activity.result.b_2 {
    /**
     * Picks the branch in attachCompleter (0, else default) and in run (4, else default).
     */
    public final int kind;
    public final Object target;

    public CallbackAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void a(Object result) {
        // A true result starts camera setup; false shows a denial dialog.
        final CameraFragment requester = (CameraFragment) target;
        final boolean granted = (Boolean) result;
        if (granted) {
            requester.setUpCamera2();
        } else {
            // Any dialog already open is dismissed first, and the new one is stored on the
            // fragment before it is shown, so a later result can dismiss it and only one stays
            // open.
            if (requester.dialog != null) {
                requester.dialog.dismiss();
            }
            final AlertDialogBuilder builder = new AlertDialogBuilder(requester.requireContext());
            builder.setTitle(R.string.camera_permission_denied_title);
            builder.setMessage(R.string.camera_permission_denied_message);
            builder.setPositiveButton(R.string.camera_permission_denied_positive_button, new PositiveButtonListener(requester, 2));
            builder.setNegativeButton(R.string.camera_permission_denied_negative_button, new NegativeButtonListener(requester, 3));
            requester.dialog = builder.create();
            DialogHandle dialog = requester.dialog;
            dialog.show();
        }
    }

    @Override
    public final Object attachCompleter(final CallbackToFutureAdapter.Completer aCallback) {
        Object output;
        switch ( kind ) {
            case 0: {
                final CameraControlSession requester = (CameraControlSession) target;
                requester.executor.execute(new CompleterTask(requester, aCallback, 2));
                output = "clearCaptureRequestOptions";
                break;
            }
            default: {
                final androidx.camera.view.e_2 requester = (androidx.camera.view.e_2) target;
                requester.k.set(aCallback);
                output = "textureViewImpl_waitForNextFrame";
            }
        }
        return output;
    }

    @Override
    public final Object apply(Object in) {
        final EventStore requester = (EventStore) target;
        final SQLiteDatabase db = (SQLiteDatabase) in;
        {
            Void output;
            {
                // The clock reading is joined into the SQL text, so a reading of 1700 gives
                // "...last_metrics_upload_ms=1700"; the method yields null as Void.
                db.compileStatement("DELETE FROM log_event_dropped").execute();
                db.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms="
                                + requester.clock.getTime()).execute();
                output = null;
            }
            return output;
        }

    }

    @Override public final Object run_2() {
        ExecutorEditor requester = (ExecutorEditor) target;
        // Returns the same editor after clearing it, so calls can be chained.
        requester.entries.clear();
        return requester;
    }

    @Override
    public final void run() {
        // The target must match the branch: kind 4 needs an OnUsageExceededReady, and every other
        // kind needs an OnUserUUIDReadyCallback.
        switch ( kind ) {
            case 4: {
                BugReporting.b((OnUsageExceededReady) target);
                return;
            }
            default: {
                Instabug.d((OnUserUUIDReadyCallback) target);
                return;
            }
        }
    }

}
