/*
 * Holds a receiver, an argument and an integer kind, and when run casts the first two to the types
 * that kind's branch expects and performs that branch's action. Kinds 0 to 10 each do one short
 * delegation or update: camera results, session callbacks, completers, live-state updates, surface
 * requests, a lifecycle runnable, metric readings, session batch uploads gated by stored request
 * times, and a GeoJSON property update. Any other kind sets up the camera on a CameraFragment. It
 * picks the back or front lens, sizes preview, capture and analysis use cases to the window and
 * display, and binds them. Every Throwable raised by any branch leaves run() unchanged, without
 * wrapping.
 */
package app.dispatch;

import android.graphics.Rect;
import android.util.Size;

import app.camera.AnalysisCallback;
import app.camera.CameraFragment;
import app.camera2.CameraControlSession;
import app.cameracore.CameraLog;
import app.cameracore.LensFilter;
import app.cameracore.LensSelector;
import app.cameraimpl.CameraResult;
import app.cameraimpl.LensFacingFilter;
import app.cameraimpl.LiveState;
import app.cameraimpl.ResultHandler;
import app.checks.NullChecks;
import app.databinding.CameraPreviewBinding;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.geometry.WindowRect;
import app.perf.PerfLogger;
import app.metrics.MetricCollector;
import app.pending.PendingFuture;
import app.readings.MetricReading;
import app.sessions.RequestCallbackAdapter;
import app.sessions.SessionRemoteSource;
import app.sessions.SessionSettings;
import app.sessions.SessionSyncCallback;
import app.sessions.SessionSyncManager;
import app.timing.Timestamp;

import com.instabug.library.InstabugNetworkJob;
import com.instabug.library.apichecker.APIChecker;
import com.instabug.library.apichecker.VoidRunnable;
import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.model.session.SessionMapper;
import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.networkv2.request.Request;
import com.mapbox.maps.extension.style.layers.properties.PropertyValue;
import com.mapbox.maps.extension.style.sources.generated.GeoJsonSource;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import timber.log.Timber;

// Runs one of several deferred actions, selected by kind; checked exceptions are rethrown unchecked.
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); 0 to 10 have their own cases and every other value, negative
     * ones included, falls to the camera-setup default branch.
     */
    public final int kind;
    /**
     * Its required type depends on kind; for example kind 6 needs a MetricCollector, and a
     * mismatch fails with ClassCastException only when run() executes.
     */
    public final Object receiver;
    /**
     * Paired with receiver by kind; kind 9 expects a List of SessionsBatchDTO, and kind 7 uses
     * receiver as a String and this as the Runnable.
     */
    public final Object argument;

    /**
     * Parameter order is receiver, argument, kind, which differs from the field order.
     */
    public DispatchRunnable(Object receiver, Object argument, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // The try spans the whole switch, so checked exceptions such as those from future.get() in
        // the default branch reach rethrow.
        try {
            switch (kind) {
                case 0: ((ResultHandler) receiver).handle((CameraResult) argument); return;
                case 1: {
                    SessionRequest self = (SessionRequest) receiver;
                    SessionResult r = (SessionResult) argument;
                    // Kind 1 hands the SessionResult straight to the callback held by the
                    // SessionRequest.
                    self.callback.onResult(r);
                }
                return;
                case 2: ((CameraControlSession) receiver).updateCompleter((CallbackToFutureAdapter.Completer) argument); return;
                case 3: {
                    LiveState self = (LiveState) receiver;
                    LiveState.Update update = (LiveState.Update) argument;
                    // Kind 3 applies the update through the LiveState's holder rather than on the
                    // LiveState itself.
                    self.holder.apply(update);
                }
                return;
                case 4: {
                    androidx.camera.view.d_2 self = (androidx.camera.view.d_2) receiver;
                    androidx.camera.core.r_2 surfaceRequest = (androidx.camera.core.r_2) argument;
                    androidx.camera.view.d_2.b_2 mCallback = self.f;
                    // Kind 4 first calls a() on the callback, then stores the new request and its
                    // resolution on it before checking for a surface.
                    mCallback.a();
                    mCallback.s = surfaceRequest;
                    Size resolution = surfaceRequest.b;
                    mCallback.r = resolution;
                    mCallback.u = false;
                    boolean surfaceAvailable = mCallback.b();
                    // When no surface is ready, the surface holder gets a fixed size equal to the
                    // requested width and height, and the branch returns; when one is ready
                    // nothing more happens here.
                    if (!surfaceAvailable) {
                        CameraLog.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                        mCallback.this$0.e.getHolder().setFixedSize(resolution.getWidth(), resolution.getHeight());
                        return;
                    }
                }
                return;
                case 5: {
                    androidx.lifecycle.k_2 self = (androidx.lifecycle.k_2) receiver;
                    Runnable runnable = (Runnable) argument;
                    // Both values are checked for null before self.c(runnable) is called.
                    NullChecks.checkParameter(self, "this$0");
                    NullChecks.checkParameter(runnable, "$runnable");
                    self.c(runnable);
                }
                return;
                case 6: {
                    MetricCollector self = (MetricCollector) receiver;
                    Timestamp attempt = (Timestamp) argument;
                    PerfLogger logger = MetricCollector.logger;
                    MetricReading bar = self.readMetric(attempt);
                    // A null reading is dropped, so this path never adds null to readings.
                    if (bar == null) return;
                    self.readings.add(bar);
                }
                return;
                case 7: InstabugNetworkJob.a((String) receiver, (Runnable) argument); return;
                case 8: APIChecker.e((VoidRunnable) receiver, (String) argument); return;
                case 9: {
                    SessionSyncManager self = (SessionSyncManager) receiver;
                    List dtos = (List) argument;
                    java.util.Objects.requireNonNull(self);
                    // Batches are handled one at a time, and a deferred batch does not stop the
                    // loop from trying the next one.
                    for (SessionsBatchDTO dto : (List<SessionsBatchDTO>) dtos) {
                        SessionSettings settings = SessionSettings.instance;
                        PreferencesUtils startedAtPreferences = settings.preferences();
                        long requestStartedAt;
                        // Missing preferences count as 0 for both stored times, and a 0 turns the
                        // rate-limit check off.
                        if (startedAtPreferences == null) {
                            requestStartedAt = 0L;
                        } else {
                            requestStartedAt = startedAtPreferences.getLong("last_sessions_request_started_at", 0L);
                        }
                        PreferencesUtils limitPreferences = settings.preferences();
                        long rateLimitedUntil;
                        if (limitPreferences == null) {
                            rateLimitedUntil = 0L;
                        } else {
                            rateLimitedUntil = limitPreferences.getLong("sessions_rate_limited_until", 0L);
                        }
                        long now = System.currentTimeMillis();
                        // Limited only while both times are set and now lies strictly between
                        // them: started 1000, until 5000, now 3000 defers the batch; now 6000 or
                        // exactly 1000 sends it.
                        boolean rateLimited = requestStartedAt != 0L && rateLimitedUntil != 0L
                                && now > requestStartedAt && now < rateLimitedUntil;
                        if (rateLimited) {
                            self.deferBatch(dto);
                            continue;
                        }
                        // The new start time is saved before the request, so the next batch in
                        // this same loop is checked against this time.
                        long t = System.currentTimeMillis();
                        PreferencesUtils preferencesUtils = settings.preferences();
                        if (preferencesUtils != null) {
                            preferencesUtils.saveOrUpdateLong("last_sessions_request_started_at",
                                    t);
                        }
                        List<String> ids = SessionMapper.toIDs(dto);
                        SessionRemoteSource f = self.remoteSource;
                        // The callback gets the manager, the batch and the batch's ids, so the
                        // response can be matched back to this batch.
                        SessionSyncCallback callback = new SessionSyncCallback(self, dto, ids);
                        java.util.Objects.requireNonNull(f);
                        Request request = SessionMapper.toRequest(SessionMapper.toJson(dto));
                        // The result reaches SessionSyncCallback through RequestCallbackAdapter.
                        f.networkManager.doRequestOnSameThread(1, request, new RequestCallbackAdapter(callback));
                    }
                }
                return;
                case 10:
                    GeoJsonSource.c((GeoJsonSource) receiver, (PropertyValue) argument);
                    return;
                // Reached for any kind not listed above.
                default: {
                    CameraFragment cameraFragment = (CameraFragment) receiver;
                    Future future = (PendingFuture) argument;
                    int i = CameraFragment.ZERO_VALUE;
                    NullChecks.checkParameter(cameraFragment, "this$0");
                    NullChecks.checkParameter(future, "$cameraProviderFuture");
                    // Future.get() blocks until the provider future completes; its checked
                    // exceptions are not caught in this branch and leave run() through rethrow.
                    Object f = future.get();
                    NullChecks.checkExpression(f, "cameraProviderFuture.get()");
                    cameraFragment.cameraProvider = (androidx.camera.lifecycle.f_2) f;
                    // The back lens is tried first; an IllegalArgumentException from select is
                    // taken to mean no matching camera.
                    LensSelector primaryCameraSelector = LensSelector.BACK;
                    boolean hasPrimary;
                    try {
                        primaryCameraSelector.select(cameraFragment.cameraProvider.e_4.a.a());
                        hasPrimary = true;
                    } catch (IllegalArgumentException unused) {
                        hasPrimary = false;
                    }
                    if (!hasPrimary) {
                        androidx.camera.lifecycle.f_2 provider = cameraFragment.cameraProvider;
                        if (provider == null) {
                            NullChecks.throwUninitialized("cameraProvider");
                            throw null;
                        }
                        LensSelector fallbackCameraSelector = LensSelector.FRONT;
                        boolean hasFallback;
                        try {
                            fallbackCameraSelector.select(provider.e_4.a.a());
                            hasFallback = true;
                        } catch (IllegalArgumentException unused2) {
                            hasFallback = false;
                        }
                        // Setup stops here only when neither the back nor the front lens can be
                        // selected.
                        if (!hasFallback) throw new IllegalStateException("Back and front camera are unavailable");
                    }
                    // Stores 1 when the back lens was found and 0 when setup fell back to the
                    // front lens; the selector below filters on this value.
                    cameraFragment.lensFacing = hasPrimary ? 1 : 0;

                    Timber.a.j("bindCameraUseCases()");
                    Objects.requireNonNull(androidx.window.layout.t_2.a_5);
                    androidx.window.layout.t_2 metricsCalculator = (androidx.window.layout.t_2) androidx.window.layout.t_2.a_2.b.invoke(androidx.window.layout.u_2.b);
                    androidx.fragment.app.r_2 activity = cameraFragment.requireActivity();
                    NullChecks.checkExpression(activity, "requireActivity()");
                    // Window bounds come from the activity's current window metrics, so
                    // split-screen or resized windows give their own ratio.
                    WindowRect bounds = metricsCalculator.a(activity).a;
                    Objects.requireNonNull(bounds);
                    Rect rect = new Rect(bounds.left, bounds.top, bounds.right, bounds.bottom);
                    int width = rect.width();
                    int height = rect.height();
                    // Long side over short side, so portrait and landscape give the same value;
                    // 1080x2400 gives about 2.22, nearer 1.78 than 1.33, so aspectRatio becomes 1.
                    double ratio = (double) Math.max(width, height) / Math.min(width, height);
                    // Pick whichever of 4:3 and 16:9 lies closer to the window's ratio.
                    int aspectRatio;
                    if (Math.abs(ratio - 1.3333333333333333) <= Math.abs(ratio - 1.7777777777777777)) {
                        // 0 stands for the 4:3 choice and 1 for 16:9; ties go to 4:3.
                        aspectRatio = 0;
                    } else {
                        aspectRatio = 1;
                    }
                    CameraPreviewBinding binding = cameraFragment.fragmentCameraBinding;
                    if (binding == null) {
                        NullChecks.throwUninitialized("fragmentCameraBinding");
                        throw null;
                    }
                    // The display rotation and the aspect ratio chosen above are set on the
                    // preview, capture and analysis configs alike.
                    int rotation = binding.previewView.getDisplay().getRotation();
                    LinkedHashSet<LensFilter> filters = new LinkedHashSet<>();
                    int lensFacing = cameraFragment.lensFacing;
                    // The selector filters only on the lens facing chosen above.
                    filters.add(new LensFacingFilter(lensFacing));
                    LensSelector cameraSelector = new LensSelector(filters);
                    androidx.camera.core.o_2.b_2 previewBuilder = new androidx.camera.core.o_2.b_2();
                    androidx.camera.core.impl.n_2 previewConfig = previewBuilder.a;
                    androidx.camera.core.impl.a_2 aspectRatioOption = androidx.camera.core.impl.l_2.e;
                    previewConfig.G(aspectRatioOption, aspectRatio);
                    previewBuilder.g(rotation);
                    cameraFragment.preview = previewBuilder.e();
                    androidx.camera.core.h_2.h_3 captureBuilder = new androidx.camera.core.h_2.h_3();
                    captureBuilder.a.G(androidx.camera.core.impl.j_2.z, 1);
                    captureBuilder.a.G(aspectRatioOption, aspectRatio);
                    androidx.camera.core.impl.n_2 captureConfig = captureBuilder.a;
                    androidx.camera.core.impl.a_2 rotationOption = androidx.camera.core.impl.l_2.f;
                    captureConfig.G(rotationOption, rotation);
                    cameraFragment.imageCapture = captureBuilder.e();
                    androidx.camera.core.impl.n_2 analysisConfig;
                    androidx.camera.core.e_2.c_2 analysisBuilder = new androidx.camera.core.e_2.c_2(analysisConfig = androidx.camera.core.impl.n_2.D());
                    analysisConfig.G(aspectRatioOption, aspectRatio);
                    analysisConfig.G(rotationOption, rotation);
                    // If an aspect ratio is present, a target resolution on the analysis builder's
                    // config is rejected; a lookup that throws IllegalArgumentException counts as
                    // absent.
                    Object aspectRatioValue = null;
                    try {
                        aspectRatioValue = analysisConfig.a(aspectRatioOption);
                    } catch (IllegalArgumentException ignored) {}
                    if (aspectRatioValue != null) {
                        androidx.camera.core.impl.o_2 builderConfig = analysisBuilder.a;
                        androidx.camera.core.impl.a_2 resolutionOption = androidx.camera.core.impl.l_2.h;
                        Objects.requireNonNull(builderConfig);
                        Object resolutionValue = null;
                        try {
                            resolutionValue = builderConfig.a(resolutionOption);
                        } catch (IllegalArgumentException ignored) {}
                        if (resolutionValue != null) {
                            throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
                        }
                    }
                    androidx.camera.core.e_2 imageAnalysis = new androidx.camera.core.e_2(analysisBuilder.c());
                    ExecutorService cameraExecutor = cameraFragment.cameraExecutor;
                    if (cameraExecutor == null) {
                        NullChecks.throwUninitialized("cameraExecutor");
                        throw null;
                    }
                    // Frames go to a FrameAnalyzer wrapping AnalysisCallback.INSTANCE and are
                    // delivered on cameraExecutor.
                    androidx.camera.core.e_2.a_2 analyzer = new CameraFragment.FrameAnalyzer(AnalysisCallback.INSTANCE);
                    // Both locks are held so the delegate and its executor change together for any
                    // code that locks the same objects.
                    synchronized (imageAnalysis.m) {
                        androidx.camera.core.f_2 analyzerHost = imageAnalysis.l;
                        androidx.camera.core.e_2.a_2 delegate = analyzer::b;
                        synchronized (analyzerHost.r) {
                            analyzerHost.a = delegate;
                            analyzerHost.g = cameraExecutor;
                        }
                        // k() is called only when no analyzer was set before; n then records the
                        // new analyzer.
                        if (imageAnalysis.n == null) {
                            imageAnalysis.k();
                        }
                        imageAnalysis.n = analyzer;
                    }
                    cameraFragment.imageAnalyzer = imageAnalysis;
                    androidx.camera.lifecycle.f_2 unbindProvider = cameraFragment.cameraProvider;
                    if (unbindProvider == null) {
                        NullChecks.throwUninitialized("cameraProvider");
                        throw null;
                    }
                    // This call sits outside the try below, so a failure here is not logged by it
                    // and leaves run() instead.
                    unbindProvider.b();
                    try {
                        androidx.camera.lifecycle.f_2 bindProvider = cameraFragment.cameraProvider;
                        if (bindProvider == null) {
                            NullChecks.throwUninitialized("cameraProvider");
                            throw null;
                        }
                        // The use cases are bound in this order: preview, image capture, image
                        // analysis.
                        androidx.camera.core.s_2[] useCases = new androidx.camera.core.s_2[3];
                        androidx.camera.core.o_2 preview = cameraFragment.preview;
                        if (preview == null) {
                            NullChecks.throwUninitialized("preview");
                            throw null;
                        }
                        useCases[0] = preview;
                        androidx.camera.core.h_2 imageCapture = cameraFragment.imageCapture;
                        if (imageCapture == null) {
                            NullChecks.throwUninitialized("imageCapture");
                            throw null;
                        }
                        useCases[1] = imageCapture;
                        androidx.camera.core.e_2 imageAnalyzer = cameraFragment.imageAnalyzer;
                        if (imageAnalyzer == null) {
                            NullChecks.throwUninitialized("imageAnalyzer");
                            throw null;
                        }
                        useCases[2] = imageAnalyzer;
                        // The fragment itself is passed as the first argument together with the
                        // lens selector, and the result is kept in camera.
                        cameraFragment.camera = bindProvider.a(cameraFragment, cameraSelector, useCases);
                        androidx.camera.core.o_2 boundPreview = cameraFragment.preview;
                        if (boundPreview == null) {
                            NullChecks.throwUninitialized("preview");
                            throw null;
                        }
                        CameraPreviewBinding boundBinding = cameraFragment.fragmentCameraBinding;
                        if (boundBinding == null) {
                            NullChecks.throwUninitialized("fragmentCameraBinding");
                            throw null;
                        }
                        // The preview gets its surface provider only after binding has succeeded.
                        boundPreview.D(boundBinding.previewView.getSurfaceProvider());
                    } catch (Exception e) {
                        Timber.a.b("Use case binding failed", e);
                        cameraFragment.onCameraError();
                    }
                }
                return;
            }
        } catch (Throwable thrown) {
            // rethrow never returns; the throw keyword only satisfies the compiler, and the
            // original Throwable is what actually leaves run().
            throw rethrow(thrown);
        }
    }

    /**
     * Because of erasure the cast to T is unchecked and performs no check, and T is inferred as
     * RuntimeException at the call site, so checked exceptions pass through unwrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T { throw (T) t; }

}
