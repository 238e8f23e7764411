/*
 * Runs one of eleven actions on two untyped slots, picked by kind when run() is called. Each case
 * casts first and second to the types it needs, so a mismatched pair fails with
 * ClassCastException. The actions range from detaching result handlers and camera callbacks to
 * storing a session's experiments and removing a bug report attachment. Kinds outside 0 to 9 fall
 * to a GeoJsonSource call. The cases share no state except the local z, which case 8 uses as its
 * default when preferences are missing.
 */
package app.dispatch;

import android.content.SharedPreferences;
import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import bugreport.BugReportPresenter;
import ui.bugreport.BugReportView;
import camera.CameraSessions;
import checks.Checks;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.ui.BasePresenter;
import com.instabug.library.diagnostics.nonfatals.NonFatals;
import com.instabug.library.internal.storage.cache.Cache;
import com.instabug.library.internal.storage.cache.CacheManager;
import com.instabug.library.model.Attachment;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;
import com.mapbox.geojson.GeoJson;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import components.PendingList;
import db.RefreshRunnable;
import experiments.ExperimentSync;
import inject.Deferred;
import perftransport.PendingEvent;
import perftransport.PerfTransportManager;
import app.perf.PerfLogger;
import pipeline.ResultHandler;
import reports.BugRepository;
import settings.SettingsStore;
import surfaces.SurfaceConsumer;

import java.io.File;
import java.lang.ref.Reference;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

/** Runnable backed by two field slots; {@code kind} selects the action to run. */
public final class TaskRunnable implements Runnable {

    public final Object first;
    public final Object second;
    /** 0=remove result handler 1=removeCallback 2=onActive 3=close surfaces 4=surface consumer
        5=query callback 6=pending provider 7=perf sample 8=store experiments 9=remove attachment */
    public final int kind;

    public TaskRunnable(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }


    @Override
    public void run() {
        // Stays false; case 8 reads it as the enabled flag when no preferences are set.
        boolean z = false;
        switch (kind) {
            case 0: {
                ResultRegistry resultRegistry = (ResultRegistry) this.first;
                ResultHandler param = (ResultHandler) this.second;
                ResultRegistry.Listeners listeners = resultRegistry.listeners;
                // The handler is taken out of both resultHandlers and pendingHandlers, so it is
                // dropped whichever collection held it.
                listeners.resultHandlers.remove(param);
                listeners.pendingHandlers.remove(param);
                return;
            }

            case 1:
                ((FocusController) this.first).removeCallback((CallbackToFutureAdapter.Completer) this.second);
                return;

            case 2:
                ((CameraSessions.SessionStateCallback) this.first).delegate.onActive((CameraCaptureSession) this.second);
                return;

            case 3: {
                androidx.camera.core.q_2 primary = (androidx.camera.core.q_2) this.first;
                androidx.camera.core.q_2 secondary = (androidx.camera.core.q_2) this.second;
                androidx.camera.core.e_2.d_2 config = androidx.camera.core.e_2.p;
                // primary.b() is called unconditionally, so a null first slot throws
                // NullPointerException. secondary is optional and is called only when set.
                primary.b();
                if (secondary != null) {
                    secondary.b();
                }
                return;
            }

            // The surface reaches the consumer wrapped in a new b_2 together with the constant 3.
            case 4:
                ((SurfaceConsumer) this.first).accept(
                        new androidx.camera.core.b_2(3, (Surface) this.second));
                return;

            case 5: {
                RefreshRunnable refreshRunnable = (RefreshRunnable) this.first;
                String sql = (String) this.second;
                Checks.requireParam(refreshRunnable, "this$0");
                Checks.requireParam(sql, "$sql");
                // Reported the same way as a query: the SQL string is passed with an empty,
                // immutable argument list.
                refreshRunnable.queryCallback.onQuery(sql, Collections.emptyList());
                return;
            }

            case 6: {
                PendingList pendingList = (PendingList) this.first;
                Deferred deferred = (Deferred) this.second;
                // Holding the list's monitor makes the null check and the add a single step
                // against other code that locks the same list.
                synchronized (pendingList) {
                    // Values not available yet: keep the provider until they are
                    if (pendingList.values == null) {
                        pendingList.pending.add(deferred);
                    } else {
                        // Once values exist, the provider is resolved right away and its result is
                        // stored in place of the provider.
                        pendingList.values.add(deferred.get());
                    }
                }
                return;
            }

            case 7: {
                PerfTransportManager tracker = (PerfTransportManager) this.first;
                PendingEvent sample = (PendingEvent) this.second;
                PerfLogger logger = PerfTransportManager.logger;
                Objects.requireNonNull(tracker);
                // Records the sample's key and value on the tracker; a null tracker throws
                // NullPointerException first.
                tracker.record(sample.key, sample.value);
                return;
            }

            case 8: {
                ExperimentSync experimentSync = (ExperimentSync) this.first;
                String sessionId = (String) this.second;
                Checks.requireParam(experimentSync, "this$0");
                Checks.requireParam(sessionId, "$sessionId");
                // Any exception in the steps below is logged and reported as non-fatal instead of
                // escaping run().
                try {
                    List experiments = InstabugCore.getExperiments();
                    if (experiments != null) {
                        // A null or empty list ends the case without touching storage.
                        if (experiments.isEmpty()) {
                            experiments = null;
                        }
                        if (experiments != null) {
                            SharedPreferences preferences = ((SettingsStore) experimentSync.settings).prefs;
                            // Missing preferences count as disabled, and the limit likewise falls
                            // back to 1000 when preferences are absent.
                            if (preferences != null ? preferences.getBoolean("EXPERIMENTS_ENABLED", false) : z) {
                                // The count is taken before trimming, so the session records the
                                // full number even when fewer experiments are saved.
                                int size = experiments.size();
                                SharedPreferences limitPreferences = ((SettingsStore) experimentSync.settings).prefs;
                                int limit = 1000;
                                if (limitPreferences != null) {
                                    limit = limitPreferences.getInt("EXPERIMENTS_LIMIT_PER_REQUEST", 1000);
                                }
                                // Keep only the most recent experiments within the limit
                                if (experiments.size() > limit) {
                                    // Keeps the tail of the list. With 1200 experiments and a
                                    // limit of 1000, subList(200, 1200) keeps the last 1000
                                    // entries.
                                    int total = experiments.size();
                                    experiments = experiments.subList(total - limit, total);
                                }
                                experimentSync.store.save(experiments, sessionId);
                                experimentSync.sessions.setExperimentsCount(sessionId, size);
                            } else {
                                experimentSync.logger.log("experiments weren't synced as Experiments seems to be disabled for your Instabug company account. Please contact support for more information.");
                            }
                        }
                    }
                } catch (Exception e1) {
                    experimentSync.logger.error("Failed to store experiments", e1);
                    NonFatals.reportNonFatal(e1, "Failed to store experiments");
                }
                return;
            }

            case 9: {
                BasePresenter bugReportPresenter = (BugReportPresenter) this.first;
                Attachment attachment = (Attachment) this.second;
                Objects.requireNonNull(bugReportPresenter);
                // The attachment must be non-null, because its name is read before any check.
                InstabugSDKLogger.v("IBG-BR", "Removing attachment: " + attachment.getName());
                // The attachment is removed from the repository's list only while a holder exists.
                // The cast requires that list to be a CopyOnWriteArrayList.
                if (BugRepository.getInstance().attachmentHolder != null) {
                    ((CopyOnWriteArrayList) BugRepository.getInstance().attachmentHolder.getAttachments()).remove(attachment);
                }
                // Without a local path, only the list removal above happens; the file, the cache
                // and the view are left alone.
                if (attachment.getLocalPath() != null) {
                    File attachmentFile = new File(attachment.getLocalPath());
                    // For the two video types, the cached video.path entry is deleted and the
                    // holder's video flag is cleared before the file itself is deleted.
                    if (Attachment.Type.EXTRA_VIDEO.equals(attachment.getType()) ||
                            Attachment.Type.GALLERY_VIDEO.equals(attachment.getType())) {
                        InstabugSDKLogger.v("IBG-BR", "Removing video attachment");
                        Cache inMemoryCache = CacheManager.getInstance().getCache("DEFAULT_IN_MEMORY_CACHE_KEY");

                        // remove video path
                        if (inMemoryCache != null) {
                            Object videoPath = inMemoryCache.delete("video.path");
                            if (videoPath != null) {
                                InstabugSDKLogger.v("IBG-BR", "video attachment removed successfully");
                            }
                        }

                        if (BugRepository.getInstance().attachmentHolder != null) {
                            BugRepository.getInstance().attachmentHolder.setHasVideo(false);
                        }
                    }
                    // The view is updated only when the file delete succeeds; a failed delete
                    // skips the view update.
                    boolean success = attachmentFile.delete();
                    if (success) {
                        InstabugSDKLogger.v("IBG-BR", "attachment removed successfully");
                        // The view is held through a Reference and may already be gone. The
                        // follow-up runs on the main thread as kind 9 of PairRunnable.
                        Reference view = bugReportPresenter.view;
                        if (view != null) {
                            BugReportView bugReportView = (BugReportView) view.get();
                            if (bugReportView != null) {
                                PoolProvider.postMainThreadTask(new PairRunnable(bugReportView, attachment, 9));
                            }
                        }
                    }
                }
                return;
            }

            // Kind 10 and every other value outside 0 to 9 pass both slots to GeoJsonSource.d.
            default:
                GeoJsonSource.d((GeoJsonSource) this.first, (GeoJson) this.second);
                return;
        }
    }
}
