/*
 * Runs one of eight small actions on two untyped slots, picked by kind when run() is called. Each
 * case casts first and second to the types it expects, so a pair that does not match its kind
 * fails with ClassCastException at run time. The cases forward camera session and device events to
 * a delegate, hand values to receivers, check a surface's termination, report a query, or register
 * a preference listener. Any kind outside 0 to 6 falls to the listener registration.
 */
package app.dispatch;

import android.content.SharedPreferences;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;
import android.util.Size;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.p_2$b;

import camera.CameraSessions;
import camera.DeviceOpener;
import capture.AsyncLog;
import capture.Holder;
import checks.Checks;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import db.RefreshRunnable;
import futures.FutureChains;
import pipeline.Completion;
import app.prefs.ExecutorPreferences;

import java.util.Collections;
import java.util.Objects;

/**
 * No-arg Runnable backed by two field slots; {@code kind} selects the action to run.
 */
public final class ActionRunnable implements Runnable {

    public final Object first;
    public final Object second;
    /** 0=propagate result 1=onConfigured 2=onOpened 3=Holder receiver 4=outer receiver
        5=DeferrableSurface termination check 6=query callback 7=register preference listener */
    public final int kind;

    public ActionRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }


    @Override
    public void run() {
        switch (kind) {
            case 0: {
                final ResultRegistry registry = (ResultRegistry) this.first;
                final CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.second;
                // Takes a fresh id from the registry, builds a future whose resolver is a
                // ResultTask for that registry and id, and hands that future and the completer to
                // FutureChains.propagate.
                final long id = registry.nextId();
                FutureChains.propagate(CallbackToFutureAdapter.getFuture(new ResultTask(registry, id)), completer);

                return;
            }

            case 1:
                ((CameraSessions.SessionStateCallback) this.first).delegate.onConfigured((CameraCaptureSession) this.second);
                return;

            case 2:
                ((DeviceOpener.Callback) this.first).delegate.onOpened((CameraDevice) this.second);
                return;

            case 3: {
                Holder holder = (Holder) this.first;
                Completion.Receiver receiver = (Completion.Receiver) this.second;
                // A null holder throws NullPointerException here, before the receiver is called.
                Objects.requireNonNull(holder);
                receiver.accept(holder);

                return;
            }

            case 4: {
                p_2$b bVar = (p_2$b) this.first;
                ((Completion.Receiver) this.second).accept(bVar.this$0);

                return;
            }

            case 5: {
                DeferrableSurface surface = (DeferrableSurface) this.first;
                String str = (String) this.second;
                Size size = DeferrableSurface.i;
                Objects.requireNonNull(surface);
                // If the get call on the surface's e field returns normally, f is called with the
                // message, the value after decrementing l and the current value of k. Any
                // exception from get goes to the catch instead.
                try {
                    surface.e.get();
                    surface.f("Surface terminated", DeferrableSurface.l.decrementAndGet(), DeferrableSurface.k.get());
                    return;
                } catch (Exception e) {
                    // The warning carries the stack trace text supplied as the second slot. The
                    // exception is then rethrown wrapped in IllegalArgumentException, with the
                    // message built while synchronized on the surface's a field.
                    AsyncLog.warning("DeferrableSurface", "Unexpected surface termination for " + surface + "\nStack Trace:\n" + str);
                    synchronized (surface.a) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.",
                                surface, Boolean.valueOf(surface.c), Integer.valueOf(surface.b)), e);
                    }
                }
            }

            case 6: {
                RefreshRunnable refreshRunnable = (RefreshRunnable) this.first;
                String query = (String) this.second;
                Checks.requireParam(refreshRunnable, "this$0");
                Checks.requireParam(query, "$query");
                // The query is reported with an empty, immutable argument list.
                refreshRunnable.queryCallback.onQuery(query, Collections.emptyList());

                return;
            }
            // Kind 7 and any other value outside 0 to 6 land here and register the listener on the
            // preferences' delegate.
            default: {
                ExecutorPreferences ep = (ExecutorPreferences) this.first;
                SharedPreferences.OnSharedPreferenceChangeListener listener = (SharedPreferences.OnSharedPreferenceChangeListener) this.second;
                Checks.requireParam(ep, "this$0");

                ep.delegate.registerOnSharedPreferenceChangeListener(listener);
                return;
            }
        }
    }
}
