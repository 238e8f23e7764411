/*
 * Runs one of ten deferred tasks chosen by an integer type, casting the single payload to whatever
 * that task needs. Several branches are single steps: releasing a surface, calling a stored
 * callback, running a database migration or invoking a Kotlin function. The heaviest branch
 * initializes the performance transport manager: it resolves the log source name, registers for
 * app-state changes, fills in app info, then drains events queued before initialization. Others
 * build and log an app-start trace with three phase subtraces, or delete gRPC rows from two
 * network log tables.
 */
package app.async;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.view.Surface;

import com.google.firebase.perf.metrics.AppStartTrace;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import com.instabug.library.internal.storage.cache.db.SQLiteDatabaseWrapper;
import com.mapbox.maps.plugin.animation.CameraAnimationsPluginImpl;

import app.database.DatabaseHolder;
import app.dispatch.TaskRunnable;
import appcore.AppInstance;
import inject.DependencyProvider;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import migration.DatabaseMigration;
import perfconfig.LogSourceConfig;
import perfconfig.PerfConfigResolver;
import perfproto.AndroidAppInfoMessage;
import perfproto.AppInfoMessage;
import perfproto.AppProcessState;
import perfproto.PerfSessionMessage;
import perfproto.TraceMetricMessage;
import perfstate.AppStateTracker;
import perftransport.LogTransport;
import perftransport.PendingEvent;
import perftransport.PerfTransportManager;
import perftransport.RateLimiter;
import perfutil.OptionalValue;
import perfutil.RateSpec;
import perfutil.TraceLabel;
import transport.EventTransportFactory;
import work.CallbackHost;
import work.CallbackRelay;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public final class SwitchTaskRunnable implements Runnable {
    /**
     * Chooses the branch in run; values outside 0 to 8 fall to the default branch.
     */
    public final int type;
    /**
     * Cast on each run to the type the chosen branch expects.
     */
    public final Object payload;

    public SwitchTaskRunnable(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                androidx.camera.core.g_2 analyzer = (androidx.camera.core.g_2) payload;
                synchronized (analyzer.v) {
                    analyzer.x = null;
                    androidx.camera.core.l_2 cachedImage = analyzer.w;
                    if (cachedImage != null) {
                        analyzer.w = null;
                        analyzer.f(cachedImage);
                    }
                }
                break;
            }
            // Type 1 releases the surface, so it must not be drawn to afterwards.
            case 1:
                ((Surface) payload).release();
                break;
            // Types 2 and 3 each call the stored callback of a CallbackHost or a CallbackRelay.
            // Type 2 matches type 1 of SwitchActionRunnable.
            case 2: {
                CallbackHost host = (CallbackHost) payload;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.callback.call();
                break;
            }
            case 3: {
                CallbackRelay relay = (CallbackRelay) payload;
                Intrinsics.checkNotNullParameter(relay, "this$0");
                relay.callback.call();
                break;
            }
            case 4: {
                // Type 4 builds the app-start trace from four recorded points. The subtraces chain
                // onCreate, then onStart, then onResume, each starting where the previous one
                // ends. The first subtrace starts where the whole trace starts, and the last ends
                // where the whole trace ends.
                AppStartTrace trace = (AppStartTrace) payload;
                Objects.requireNonNull(trace);
                TraceMetricMessage.Builder builder = TraceMetricMessage.newBuilder();
                builder.setName(TraceLabel.APP_START_TRACE_NAME.toString());
                builder.setClientStartTimeUs(trace.w.timestampMicros);
                builder.setDurationUs(trace.w.getDurationMicros(trace.z));
                ArrayList list = new ArrayList<>(3);
                TraceMetricMessage.Builder onCreateBuilder = TraceMetricMessage.newBuilder();
                onCreateBuilder.setName(TraceLabel.ON_CREATE_TRACE_NAME.toString());
                onCreateBuilder.setClientStartTimeUs(trace.w.timestampMicros);
                onCreateBuilder.setDurationUs(trace.w.getDurationMicros(trace.x));
                list.add((TraceMetricMessage) onCreateBuilder.o());
                TraceMetricMessage.Builder onStartBuilder = TraceMetricMessage.newBuilder();
                onStartBuilder.setName(TraceLabel.ON_START_TRACE_NAME.toString());
                onStartBuilder.setClientStartTimeUs(trace.x.timestampMicros);
                onStartBuilder.setDurationUs(trace.x.getDurationMicros(trace.y));
                list.add((TraceMetricMessage) onStartBuilder.o());
                TraceMetricMessage.Builder onResumeBuilder = TraceMetricMessage.newBuilder();
                onResumeBuilder.setName(TraceLabel.ON_RESUME_TRACE_NAME.toString());
                onResumeBuilder.setClientStartTimeUs(trace.y.timestampMicros);
                onResumeBuilder.setDurationUs(trace.y.getDurationMicros(trace.z));
                list.add((TraceMetricMessage) onResumeBuilder.o());
                builder.q();
                TraceMetricMessage.addSubtraces(builder.s, list);
                // The perf session recorded on the trace is attached before logging.
                PerfSessionMessage session = trace.A.buildProto();
                builder.q();
                TraceMetricMessage.addPerfSession(builder.s, session);
                // Logged with the foreground-and-background process state.
                trace.s.log(builder.o(), AppProcessState.FOREGROUND_BACKGROUND);
                break;
            }
            case 5: {
                // Type 5: the steps run in order, because the context, package name and config
                // resolver set first are read by later steps.
                PerfTransportManager manager = (PerfTransportManager) payload;
                AppInstance firebaseApp = manager.firebaseApp;
                firebaseApp.checkNotDeleted();
                manager.packageName = (manager.appContext = firebaseApp.applicationContext).getPackageName();
                manager.configResolver = PerfConfigResolver.getInstance();
                Context context = manager.appContext;
                TimeUnit unit = TimeUnit.MINUTES;
                RateSpec rate = new RateSpec(100L, 1L, unit);
                manager.rateLimiter = new RateLimiter(context, rate);
                manager.appStateMonitor = AppStateTracker.getInstance();
                DependencyProvider<EventTransportFactory> transportFactoryProvider = manager.transportFactoryProvider;
                PerfConfigResolver configResolver = manager.configResolver;
                Objects.requireNonNull(configResolver);
                LogSourceConfig logSourceConfig;
                // The LogSourceConfig singleton is created lazily under the class lock, so
                // concurrent runs share one instance.
                synchronized (LogSourceConfig.class) {
                    if (LogSourceConfig.instance == null) {
                        LogSourceConfig.instance = new LogSourceConfig();
                    }
                    logSourceConfig = LogSourceConfig.instance;
                }
                Objects.requireNonNull(logSourceConfig);
                // The remote value falls back to -1 when unset. A value found in the name map is
                // cached on the device. Otherwise the cached name is used, and a value missing
                // from the map with no cached name gives FIREPERF.
                long logSource = configResolver.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).longValue();
                Map<Long, String> logSourceNames = LogSourceConfig.logSourceNames;
                String logSourceName;
                if (logSourceNames.containsKey(logSource) && (logSourceName = logSourceNames.get(logSource)) != null) {
                    configResolver.deviceCache.setValue("com.google.firebase.perf.LogSourceName", logSourceName);
                } else {
                    OptionalValue<String> cachedName = configResolver.deviceCache.getString("com.google.firebase.perf.LogSourceName");
                    if (cachedName.isPresent()) {
                        logSourceName = cachedName.get();
                    } else {
                        logSourceName = "FIREPERF";
                    }
                }
                manager.logTransport = new LogTransport(transportFactoryProvider, logSourceName);
                AppStateTracker appStateMonitor = manager.appStateMonitor;
                PerfTransportManager instance = PerfTransportManager.INSTANCE;
                // Registers the shared instance through a weak reference, so the subscription does
                // not keep it alive. The add happens under the subscriber list's own lock.
                WeakReference reference = new WeakReference<>(instance);
                synchronized (appStateMonitor.subscribers) {
                    appStateMonitor.subscribers.add(reference);
                }
                AppInfoMessage.Builder appInfoBuilder = AppInfoMessage.newBuilder();
                manager.appInfoBuilder = appInfoBuilder;
                AppInstance app = manager.firebaseApp;
                app.checkNotDeleted();
                String applicationId = app.options.applicationId;
                appInfoBuilder.q();
                AppInfoMessage.setGoogleAppId(appInfoBuilder.s, applicationId);
                com.google.protobuf.i_2.a_2 androidInfoBuilder = AndroidAppInfoMessage.newBuilder();
                String packageName = manager.packageName;
                androidInfoBuilder.q();
                AndroidAppInfoMessage.setPackageName((AndroidAppInfoMessage) androidInfoBuilder.s, packageName);
                androidInfoBuilder.q();
                AndroidAppInfoMessage.setSdkVersion((AndroidAppInfoMessage) androidInfoBuilder.s);
                Context appContext = manager.appContext;
                String versionName = "";
                // A package lookup that reports a null versionName also leaves the version name
                // empty.
                try {
                    String installedVersion = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName;
                    if (installedVersion != null) {
                        versionName = installedVersion;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    // the version name stays empty
                }
                androidInfoBuilder.q();
                AndroidAppInfoMessage.setVersionName((AndroidAppInfoMessage) androidInfoBuilder.s, versionName);
                appInfoBuilder.q();
                AppInfoMessage.setAndroidAppInfo(appInfoBuilder.s, (AndroidAppInfoMessage) androidInfoBuilder.o());
                // The flag is set before the queue is drained. Each drained event goes to the
                // executor as a TaskRunnable of type 7 instead of being sent here.
                manager.initialized.set(true);
                // events queued before initialization are dispatched now
                while (!manager.pendingEvents.isEmpty()) {
                    PendingEvent event = manager.pendingEvents.poll();
                    // A null from poll is skipped.
                    if (event != null) {
                        manager.executor.execute(new TaskRunnable(manager, event, 7));
                    }
                }
                break;
            }
            case 6: {
                // Type 6 handles each database only when its manager and the opened wrapper are
                // both non-null. It deletes the rows whose grpc_method_name is set, then closes
                // the wrapper.
                DatabaseHolder holder = (DatabaseHolder) payload;
                DatabaseManager networkLogManager = holder.networkLogDatabase.databaseManager;
                if (networkLogManager != null) {
                    SQLiteDatabaseWrapper wrapper = networkLogManager.openDatabase();
                    if (wrapper != null) {
                        wrapper.delete("apm_network_log", "grpc_method_name IS NOT NULL", null);
                        wrapper.close();
                    }
                }
                DatabaseManager danglingLogManager = holder.danglingNetworkLogDatabase.databaseManager;
                if (danglingLogManager != null) {
                    SQLiteDatabaseWrapper wrapper = danglingLogManager.openDatabase();
                    if (wrapper != null) {
                        wrapper.delete("dangling_apm_network_log", "grpc_method_name IS NOT NULL", null);
                        wrapper.close();
                    }
                }
                break;
            }
            case 7: {
                // Type 7 applies DatabaseMigration to the given database.
                SQLiteDatabase db = (SQLiteDatabase) payload;
                Intrinsics.checkNotNullParameter(db, "db");
                new DatabaseMigration(db).apply();
                break;
            }
            case 8:
                CameraAnimationsPluginImpl.a((CameraAnimationsPluginImpl) payload);
                break;
            default: {
                // Any other type invokes the payload as a Kotlin Function0 and discards its return
                // value.
                Function0 action = (Function0) payload;
                Intrinsics.checkNotNullParameter(action, "$tmp0");
                action.invoke();
            }
        }

    }
}
