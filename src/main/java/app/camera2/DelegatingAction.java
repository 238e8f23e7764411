/*
 * One callback whose two Object slots are cast to different types by each interface method; only
 * attachCompleter reads kind. execute loads an event from an uploader's store, attachCompleter
 * either builds and submits still-capture requests or publishes a completer, then records the
 * Remote Config fetch status, unsubscribe detaches a subscriber, and onEvent forwards each event
 * to two listeners. Callers must pass first and second in the types the invoked method expects.
 */
package app.camera2;

import async.CaptureBundles;
import app.async.MultiCallbackAdapter;
import async.SchedulerCallback;

import capture.CaptureBundle;

import dispatch.CancelTask;
import app.dispatch.ResultAdapter;

import executors.Checks;

import android.content.Context;
import android.graphics.ImageFormat;

import androidx.camera.core.h_2;
import androidx.camera.core.i_2;
import androidx.camera.core.p_2;
import androidx.camera.core.impl.e_2;
import androidx.camera.core.impl.f_2;
import androidx.camera.core.impl.g_2;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.core.eventbus.eventpublisher.AbstractEventPublisher;
import com.instabug.library.core.eventbus.eventpublisher.Subscriber;
import com.instabug.library.core.eventbus.eventpublisher.Unsubscribable;
import com.instabug.library.internal.servicelocator.CoreServiceLocator;

import events.Event;
import events.EventSource;

import functions.ToVoidFunction;

import futures.FutureUtils;
import futures.ImmediateFutures;

import listenable.ListenableResult;

import quirks.DeviceQuirks;
import quirks.RotationQuirk;

import scheduling.EventUploader;

import sync.LockGuard;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import tasks.FeatureCallback;
import tasks.FeatureResult;

public final class DelegatingAction implements g_2.b_2, CallbackToFutureAdapter.Resolver, LockGuard.GuardedTask,
        EventSource.Listener,
        FeatureCallback,
          Unsubscribable, ReturnableRunnable
{
    public final Object first;
    public final Object second;
    public final int kind;
    public DelegatingAction(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    /**
     * Loads the event from the uploader's store on every call; nothing is kept here.
     */
    @Override public final Object execute() {
        final EventUploader requester = (EventUploader) this.first;
        final com.google.android.datatransport.runtime.c_2 event = (com.google.android.datatransport.runtime.c_2) this.second;
        return requester.store.load(event);
    }

    @Override public final Object attachCompleter(final CallbackToFutureAdapter.Completer aCallback) {
        // Kind 1 runs the still capture; every other kind only publishes the completer.
        switch (this.kind) {
            case 1: {
                final h_2 requester = (h_2) this.first;
                final h_2.j_2 stillCaptureRequest = (h_2.j_2) this.second;

                // A ResultAdapter wrapping the completer is registered on z with the main-thread
                // executor before any request is built.
                requester.z.g(new ResultAdapter(aCallback, 1), Checks.mainThreadExecutor());
                // The check and set happen under o's own monitor, so F() runs only when o is still
                // empty.
                synchronized (requester.o) {
                    if (requester.o.get() == null) {
                        requester.o.set(requester.F());
                    }
                }
                SchedulerCallback.debug("ImageCapture", "issueTakePicture");
                final ArrayList<e_2> builders = new ArrayList<>();

                ListenableResult stillCapture;
                // Each validation failure stores a failed future in stillCapture and leaves the
                // block, so success and failure both reach the same callback and cancellation
                // wiring below.
                build: {
                    final CaptureBundle captureBundle;
                    final String processId;
                    // With A set, a bundle of more than one stage needs w_3, and the stage count
                    // may not exceed v; for example, with v of 2 a three-stage bundle fails.
                    if (requester.A != null) {
                        captureBundle = requester.D(CaptureBundles.createDefault());
                        if (requester.w_3 == null && captureBundle.getCaptureStages().size() > 1) {
                            stillCapture = new ImmediateFutures.Failed<>(new IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages."));
                            break build;
                        }
                        if (captureBundle.getCaptureStages().size() > requester.v) {
                            stillCapture = new ImmediateFutures.Failed<>(new IllegalArgumentException(
                                    "ImageCapture has CaptureStages > Max CaptureStage size"
                            ));
                            break build;
                        }
                        requester.A.k(captureBundle);
                        final p_2 processor = requester.A;
                        final Executor executor = Checks.directExecutor();
                        final MultiCallbackAdapter callback = new MultiCallbackAdapter(stillCaptureRequest);
                        // Executor and callback are assigned together under processor.a, so both
                        // change as a pair.
                        synchronized (processor.a) {
                            processor.u = executor;
                            processor.t = callback;
                        }
                        processId = requester.A.p;
                    }
                    else  {
                        // Without A, only single-stage bundles pass, and processId stays null, so
                        // no stage is tagged.
                        captureBundle = requester.D(CaptureBundles.createDefault());
                        if (captureBundle.getCaptureStages().size() > 1) {
                            stillCapture = new ImmediateFutures.Failed<>(new IllegalArgumentException(
                                    "ImageCapture have no CaptureProcess set with CaptureBundle size > 1."
                            ));
                            break build;
                        }
                        processId = null;
                    }
                    // One e_2 is built for each stage, starting from the template's fields.
                    for (final f_2 captureStage : captureBundle.getCaptureStages()) {
                        final e_2 imageCaptureOptions;
                        e_2.a_2 aOptions = new e_2.a_2();
                        {
                            final e_2 template = requester.t;
                            aOptions.c = template.c;
                            aOptions.c(template.b);
                            aOptions.a(Collections.unmodifiableList(requester.y.f));
                            aOptions.d(requester.D);
                            // Rotation is only written for JPEG; the exif rotation is skipped when
                            // a RotationQuirk is present, while the capture rotation is always
                            // written.
                            if (requester.e() == ImageFormat.JPEG) {
                                if (DeviceQuirks.get(RotationQuirk.class) == null) {
                                    final Integer exifRotation = stillCaptureRequest.a;
                                    aOptions.b.G(e_2.h, exifRotation);
                                }
                                final Integer captureRotation = stillCaptureRequest.b;
                                aOptions.b.G(e_2.i, captureRotation);
                            }
                            // The stage's own options are applied after the template's.
                            aOptions.c(captureStage.a().b);
                            if (processId != null) {
                                // Each stage is tagged with its own id under processId.
                                final Integer stageTag = captureStage.getId();
                                // For example, processId "p" and stage id 3 put the entry p to 3
                                // in the tag map.
                                aOptions.f.a.put(processId, stageTag);
                            }
                            aOptions.b(requester.C);
                            imageCaptureOptions = aOptions.e();
                        }
                        builders.add(imageCaptureOptions);
                    }

                    // All stage requests are submitted in one call, and the result is mapped to
                    // Void on the direct executor.
                    stillCapture = FutureUtils.transform(requester.b().submitStillCaptureRequests(builders, requester.n, requester.p),
                            ToVoidFunction.INSTANCE,
                            Checks.directExecutor());
                }
                final i_2 stillCaptureFuture = new i_2(requester, aCallback);
                // i_2 receives the outcome of stillCapture, whether failed or submitted, on
                // requester.s.
                FutureUtils.addCallback(stillCapture, stillCaptureFuture, requester.s);
                // Cancelling the outer future runs a CancelTask bound to stillCapture.
                aCallback.addCancellationListener(new CancelTask(stillCapture, 4),
                        Checks.directExecutor());
                // The returned string only labels the future for debugging.
                return "takePictureInternal";
            }
            default: {
                // The completer is published through the AtomicReference so it can be completed
                // from outside; a second of "upload" gives the label "upload-cancellation".
                final AtomicReference completerPair = (AtomicReference) this.first;
                completerPair.set(aCallback);
                return (String) this.second + "-cancellation";
            }
        }
    }

    @Override public final Object run_2() {
        return CoreServiceLocator.a((Context) this.first, (String) this.second);
    }

    /**
     * A successful fetch writes status -1 and the fetch time in milliseconds; a throttled failure
     * writes 2, any other exception writes 1, and a failure with no exception writes nothing. Each
     * write runs under metadataClient.b, and the task itself is returned so the chain continues
     * with it.
     */
    @Override public final Object then(FeatureResult fetchTask) {
        final com.google.firebase.remoteconfig.internal.a_2 requester =
                (com.google.firebase.remoteconfig.internal.a_2) this.first;
        final Date fetchTimeMillis = (Date) this.second;

        {
            if (fetchTask.isSuccessful()) {
                com.google.firebase.remoteconfig.internal.b_2 metadataClient = requester.g;
                {
                    synchronized (metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTimeMillis.getTime()).apply();
                    }

                }
            } else {
                final Exception error = fetchTask.getException();
                if (error != null) {
                    if (error instanceof FirebaseRemoteConfigFetchThrottledException) {
                        final com.google.firebase.remoteconfig.internal.b_2 metadataClient = requester.g;
                        synchronized (metadataClient.b) {
                            metadataClient.a.edit().putInt("last_fetch_status", 2).apply();
                        }
                    } else {
                        final com.google.firebase.remoteconfig.internal.b_2 metadataClient = requester.g;
                        synchronized (metadataClient.b) {
                            metadataClient.a.edit().putInt("last_fetch_status", 1).apply();
                        }

                    }
                }
            }
        }
        return fetchTask;
    }

    @Override public final void unsubscribe() {
        // Delegates to the publisher's static a with the stored subscriber.
        AbstractEventPublisher.a((AbstractEventPublisher) this.first, (Subscriber) this.second);
    }

    @Override
    public final void onEvent(Event event) {
        final EventSource.Listener firstListener = (EventSource.Listener) this.first;
        final EventSource.Listener secondListener = (EventSource.Listener) this.second;
        // The first listener runs before the second; if it throws, the second is not called.
        firstListener.onEvent(event);
        secondListener.onEvent(event);
    }
}
