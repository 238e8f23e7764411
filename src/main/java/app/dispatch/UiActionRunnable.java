/*
 * Runs one of fifteen actions on a single untyped target, picked by kind when run() is called.
 * Each case casts the target to the type it needs, so a mismatched target fails with
 * ClassCastException. The actions reopen or release camera resources, notify closed sessions, show
 * the keyboard, set or reset flags, clean a directory, sync collected events, start a monitor, or
 * flush a reporter. Kinds outside 0 to 13 fall to the flush.
 */
package app.dispatch;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import camera.CameraCalls;
import camera.CaptureRequests;
import capture.ProcessingSurface;
import checks.Checks;
import com.instabug.bug.screenshot.viewhierarchy.utilities.ViewHierarchyDiskUtils;
import com.instabug.library.Feature;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.internal.storage.DiskUtils;
import concurrent.CancellableFuture;
import db.TableObserverTask;
import db.TableTracker;
import events.NonFatalEvent;
import valralin.ValraLinSaver;
import valralin.ValraLinSyncCallback;
import prompt.EmailState;
import report.Reporter;
import screenoff.Listener;
import screenoff.Monitor;
import screenoff.ScreenOffMonitor;
import sync.ReadyFlag;
import timing.SessionTimer;
import util.Guards;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * No-arg {@link Runnable} that acts on a single captured target;
 * {@code kind} selects the action to run.
 */
public final class UiActionRunnable implements Runnable {

    public final Object target;
    /**
     * Selects the action performed on {@link #target}.
     */
    public final int kind;

    public UiActionRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Stays false; case 0 uses it as the failing value for the state check.
        boolean z = false;
        switch (kind) {
            case 0: {
                CameraImpl.DeviceCallback.ScheduledReopen reopen = (CameraImpl.DeviceCallback.ScheduledReopen) target;
                // A cancelled reopen does nothing. Otherwise the camera's state must equal 6 for
                // the check to pass, and shouldActiveResume chooses between tryForceOpen and
                // tryOpen, both called with true.
                if (!reopen.cancelled) {
                    Guards.checkState(reopen.this$1.this$0.state == 6 ? true : z, null);
                    if (reopen.this$1.shouldActiveResume()) {
                        reopen.this$1.this$0.tryForceOpen(true);
                    } else {
                        reopen.this$1.this$0.tryOpen(true);
                    }
                }

                return;
            }
            case 1: {
                Set binders = (LinkedHashSet) target;
                int counter = SessionCounts.counter;


                // Each binder's own state callback is told that the binder closed, in the
                // LinkedHashSet's insertion order.
                for (SessionResult binder : (Set<SessionResult>) binders) {
                    binder.getStateCallback().onClosed(binder);
                }

                return;
            }

            case 2:
                CameraCalls.release(((CaptureRequests.Pending) target).handle);
                return;

            case 3:
                ((androidx.camera.core.q_2) target).b();
                return;

            case 4: {
                ProcessingSurface surface = (ProcessingSurface) target;
                // The released flag is checked and set under the lock, so repeat runs do nothing
                // and the reader and both surfaces are closed only once. They close in the order
                // reader, input surface, output surface.
                synchronized (surface.lock) {
                    if (!surface.released) {
                        surface.reader.close();
                        surface.inputSurface.release();
                        surface.outputSurface.close();
                        surface.released = true;
                    }
                    return;
                }
            }

            case 5:
                ((CancellableFuture) target).cancel(true);
                return;

            case 6: {
                View view = (View) target;
                // The keyboard is requested with no flags, using the service looked up by the
                // input_method name.
                InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService("input_method");
                imm.showSoftInput(view, 0);

                return;
            }

            case 7:
                ((ReadyFlag) target).ready = true;
                return;

            case 8: {
                TableObserverTask task = (TableObserverTask) target;
                Checks.requireParam(task, "this$0");
                TableTracker tracker = task.tracker;
                TableTracker.Observer observer = task.observer;
                // A missing observer goes to Checks.throwUninitialized. The throw null after it
                // keeps the case from reaching addObserver with a null observer even if that call
                // returns.
                if (observer == null) {
                    Checks.throwUninitialized("observer");
                    throw null;
                }
                tracker.addObserver(observer);
                return;
            }

            case 9: {
                Activity activity = (Activity) target;
                Checks.requireParam(activity, "$activity");
                // Clears the view hierarchy images directory resolved for this activity.
                DiskUtils.cleanDirectory(ViewHierarchyDiskUtils.getViewHierarchyImagesDirectory(activity));
                return;
            }
            case 10: {
                SessionTimer timer = (SessionTimer) target;
                int flags = SessionTimer.flags;
                Checks.requireParam(timer, "this$0");
                // Marks the timer started, with a zero start time and the cancel flag cleared.
                timer.started = true;
                timer.startTime = 0L;
                timer.cancelled = false;
                return;
            }

            case 11: {
                EmailState emailState = (EmailState) target;
                Objects.requireNonNull(emailState);
                emailState.email = InstabugCore.getEnteredEmail();
                return;
            }
            case 12: {
                ValraLinSaver saver = (ValraLinSaver) target;
                // Nothing is collected while the config is disabled. When it is enabled, an empty
                // collection is not sent, and a sync callback built around the saver is passed
                // along with the batch.
                boolean resultB = saver.config.enabled;
                if (!resultB) {

                    return;
                }
                List<NonFatalEvent> valraLin = saver.collect();
                if (!valraLin.isEmpty()) {
                    saver.sender.sync(valraLin, new ValraLinSyncCallback(saver));
                }

                return;
            }
            case 13: {
                ScreenOffMonitor s = (ScreenOffMonitor) target;
                Checks.requireParam(s, "this$0");
                Feature feature = Feature.SCREEN_OFF_MONITOR;
                // The monitor starts only when the feature state is exactly ENABLED and the lazily
                // obtained monitor is non-null. Its listener comes from a second lazy value.
                boolean enabled = InstabugCore.getFeatureState(feature) == Feature.State.ENABLED;

                if (enabled) {

                    Monitor monitor = (Monitor) s.monitorLazy.getValue();
                    if (monitor != null) {
                        monitor.start((Listener) s.listenerLazy.getValue());
                    }
                }

                return;
            }

            // Kind 14 and any other value outside 0 to 13 flush the reporter.
            default: {
                Reporter reporter = (Reporter) target;
                Checks.requireParam(reporter, "this$0");
                reporter.flush();

                return;
            }
        }
    }


}
