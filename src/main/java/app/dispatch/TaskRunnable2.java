/*
 * Queues a two-object task as a Runnable, and run picks the work from the type code given to the
 * constructor. Each branch casts target and argument to the types it expects and then calls into
 * the matching subsystem, such as camera sessions, table observers, job scheduling, crash caching,
 * announcements or map sources. The object holds no state beyond its three final fields, so each
 * instance runs the same branch every time it is run.
 */
package app.dispatch;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import androidx.camera.core.h_2$e;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.instabug.library.PresentationManager;
import com.instabug.library.apichecker.APIChecker;
import com.instabug.library.apichecker.VoidRunnable;
import com.instabug.library.model.Attachment;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.OnVideoFrameReady;
import com.instabug.library.util.VideoManipulationUtils;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

import app.survey.announcement.AnnouncementManager;
import app.survey3.AnnouncementPresenter;
import app.survey3.SurveyManager;
import app.prefs.ExecutorPreferences;
import announcements.Announcement;
import surfaces.SurfaceConsumer;
import invalidation.TableObserverTask;
import invalidation.TableObserverTask.ObserverConstants;
import invalidation.TableObserverTask.ObserverMarker;
import collection.IterableMap.MapIterator;
import nonfatalmodels.NonFatalEvent;
import nonfatalmodels.NonFatalOccurrence;
import valralin.ValraLinSaver;
import cameraimpl.CameraSessions.SessionStateCallback;
import ui.bugreport.BugReportView;
import results.Result;
import results.ResultHandler;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Runs one of several small tasks on its two arguments, chosen by {@code type}.
 */
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run; a value with no case of its own falls through to the default
     * branch.
     */
    public final int type;
    /**
     * Cast to a different class in each branch; a mismatch between type and the objects passed in
     * raises ClassCastException when run is called, not at construction.
     */
    public final Object target;
    public final Object argument;

    public TaskRunnable2(Object target, Object argument, int type) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Every branch returns on its own, so no case falls into the next one.
        switch (this.type) {
            case 0:
                ((ResultHandler) this.target).handle((Result) this.argument);
                return;
            // Removes the session from both registry collections under the registry lock, then
            // notifies outside the lock, so the callbacks never run while the lock is held.
            case 1: {
                SessionRequest session = (SessionRequest) this.target;
                SessionResult res = (SessionResult) this.argument;
                SessionRegistry registry = session.registry;
                synchronized (registry.lock) {
                    registry.activeSessions.remove(session);
                    registry.pendingSessions.remove(session);
                }
                // Notifies the session itself before its callback, so the callback sees the
                // session already completed.
                session.notifyResult(res);
                session.callback.onResult(res);
                return;
            }
            case 2: {
                SessionStateCallback callback = (SessionStateCallback) this.target;
                CameraCaptureSession session = (CameraCaptureSession) this.argument;
                callback.delegate.onConfigureFailed(session);
                return;
            }
            // Forwards the camera id unchanged to onCameraUnavailable.
            case 3: {
                r.y_2.a_2 availabilityCallback = (r.y_2.a_2) this.target;
                String id = (String) this.argument;
                availabilityCallback.b.onCameraUnavailable(id);
                return;
            }
            // Passes the image, together with values captured by the callback holder, to a new
            // task on that holder's executor, so the work happens on that executor and not on the
            // thread calling run.
            case 4: {
                androidx.camera.core.h_2.j_2 task = (androidx.camera.core.h_2.j_2) this.target;
                androidx.camera.core.l_2 image = (androidx.camera.core.l_2) this.argument;
                h_2$e callbackHolder = (h_2$e) task.e_4;
                callbackHolder.this$0.m.execute(new androidx.camera.core.m_2(image, callbackHolder.val$a, image.Y().d(), callbackHolder.val$b, callbackHolder.val$c, callbackHolder.this$0.F, callbackHolder.val$d));
                return;
            }
            // Hands the consumer a new object built from the constant 4 and the surface, not the
            // raw surface.
            case 5: {
                SurfaceConsumer consumer = (SurfaceConsumer) this.target;
                Surface result = (Surface) this.argument;
                consumer.accept(new androidx.camera.core.b_2(4, result));
                return;
            }
            // Notifies the registered observers that the given table names changed.
            case 6: {
                TableObserverTask observer = (TableObserverTask) this.target;
                String[] tables = (String[]) this.argument;
                int unusedValue = ObserverConstants.value;
                k2.o_2 tracker = observer.tracker;
                // Observers get a copy, so the caller's array is not shared with them.
                String[] tablesCopy = Arrays.copyOf(tables, tables.length);
                Object lock = tracker.j;
                // The map is walked while its own object is held as the lock, so registrations
                // cannot change it during the walk.
                synchronized (lock) {
                    Iterator<Map.Entry<k2.o_2.ObserverKey, k2.o_2.d_2>> iterator = tracker.j.iterator();
                    while (true) {
                        MapIterator mapIterator = (MapIterator) iterator;
                        if (!mapIterator.hasNext()) break;
                        Map.Entry entry = (Map.Entry) mapIterator.next();
                        k2.o_2.ObserverKey key = (k2.o_2.ObserverKey) entry.getKey();
                        k2.o_2.d_2 wrapper = (k2.o_2.d_2) entry.getValue();
                        // Entries whose key is an ObserverMarker are skipped; every other entry is
                        // notified with the copied table names.
                        boolean isMarker = key instanceof ObserverMarker;
                        if (!isMarker) {
                            wrapper.b(tablesCopy);
                        }
                    }
                    return;
                }
            }
            // Reports the job as done; the false flag tells the scheduler not to reschedule it.
            case 8: {
                JobService service = (JobInfoSchedulerService) this.target;
                JobParameters parameters = (JobParameters) this.argument;
                int unusedState = JobInfoSchedulerService.r;
                service.jobFinished(parameters, false);
                return;
            }
            case 9:
                ((BugReportView) this.target).addAttachment((Attachment) this.argument);
                return;
            // Hands the runnable and the context string to the API checker's static helper.
            case 10: {
                VoidRunnable fileFeatureExpirationCheck = (VoidRunnable) this.target;
                String monitoringContext = (String) this.argument;
                APIChecker.c(fileFeatureExpirationCheck, monitoringContext);
                return;
            }
            // Stores ready non-fatal events, then stamps each occurrence with the row id of its
            // parent event before storing it.
            case 11: {
                ValraLinSaver saver = (ValraLinSaver) this.target;
                EditorRunnable editorRunnable = (EditorRunnable) this.argument;
                List<NonFatalEvent> readyValraLin = saver.getReadyValraLin();
                if (!readyValraLin.isEmpty()) {
                    List<Long> ids = saver.cacheManager.saveValraLin(readyValraLin);
                    // Ids and events are matched by index and the bounds check guards the event
                    // list; with 3 events and 2 returned ids, only the occurrences of the first
                    // two events are saved.
                    for (int index = 0; index < ids.size(); index++) {
                        if (index < readyValraLin.size()) {
                            Iterator<NonFatalOccurrence> it = readyValraLin.get(index).occurrences.iterator();
                            while (it.hasNext()) {
                                NonFatalOccurrence next = it.next();
                                next.nonFatalId = ids.get(index);
                                saver.cacheManager.saveOccurrence(next);
                            }
                        }
                    }
                }
                // Runs even when nothing was ready, so whoever waits on the editor is always
                // released.
                editorRunnable.complete();
                return;
            }
            case 12: {
                ExecutorPreferences executorPreferences = (ExecutorPreferences) this.target;
                SharedPreferences.OnSharedPreferenceChangeListener listener = (SharedPreferences.OnSharedPreferenceChangeListener) this.argument;
                executorPreferences.delegate.unregisterOnSharedPreferenceChangeListener(listener);
                return;
            }
            // Passes the listener and the last frame to the video utility's static helper.
            case 13: {
                OnVideoFrameReady onVideoFrameReady = (OnVideoFrameReady) this.target;
                Bitmap finalFrame = (Bitmap) this.argument;
                VideoManipulationUtils.a(onVideoFrameReady, finalFrame);
                return;
            }
            // Blocks the running thread for the announcement's delay, then presents it through the
            // survey manager.
            case 14: {
                AnnouncementManager announcementManager = (AnnouncementManager) this.target;
                Announcement announcement = (Announcement) this.argument;
                try {
                    // The long literal makes the product long, so a delay of 5 gives 5000
                    // milliseconds without int overflow.
                    Thread.sleep(announcement.settings.display.timing.delaySeconds * 1000L);
                    SurveyManager manager = SurveyManager.getInstance();
                    // The presenter is stored on the shared manager before showing, replacing any
                    // earlier listener.
                    manager.listener = new AnnouncementPresenter(manager, announcement);
                    PresentationManager.getInstance().show(manager.listener);
                    return;
                } catch (InterruptedException exception) {
                    if (announcement.type == 101) {
                        InstabugSDKLogger.e("IBG-Surveys", "Something went wrong while scheduling update msg announcement", exception);
                        return;
                    } else if (announcement.type == 100) {
                        InstabugSDKLogger.e("IBG-Surveys", "Something went wrong while scheduling what's new announcement", exception);
                        return;
                    } else {
                        return;
                    }
                }
            }
            // Catches every type value with no case of its own and applies the attribution string
            // to the GeoJSON source.
            default: {
                GeoJsonSource source = (GeoJsonSource) this.target;
                String attribution = (String) this.argument;
                GeoJsonSource.b(source, attribution);
                return;
            }
        }
    }
}
