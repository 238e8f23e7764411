/*
 * Subscribes to the SDK's activity lifecycle bus and drives a RecordingFabController from it. On
 * RESUMED it reads the current activity's display size, stores it on the controller and sets the
 * controller up with that activity and size. On PAUSED it detaches the controller, and it ignores
 * all other events. LifecycleBus wraps an SDK bus subscription as an Rx Disposable, so the
 * subscription can sit in a CompositeDisposable.
 */
package app.screenrecording;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.instabug.library.core.eventbus.CurrentActivityLifeCycleEventBus;
import com.instabug.library.core.eventbus.eventpublisher.IBGDisposable;
import com.instabug.library.core.eventbus.eventpublisher.Subscriber;
import com.instabug.library.tracking.ActivityLifeCycleEvent;
import com.instabug.library.tracking.InstabugInternalTrackingDelegate;

import io.reactivexport.disposables.Disposable;

/**
 * Follows the current activity for the recording fab: sets it up on each resumed activity (sized
 * to the screen) and detaches it when the activity pauses.
 */
public final class AppStartTracker implements Subscriber<ActivityLifeCycleEvent> {
    public final RecordingFabController controller;

    public AppStartTracker(RecordingFabController controller) {
        this.controller = controller;
    }

    @Override
    public void onNewEvent(ActivityLifeCycleEvent event) {
        if (event == ActivityLifeCycleEvent.RESUMED) {
            // The event carries no activity, so the current one is read from the tracking
            // delegate; when that is null the event is dropped and the controller keeps its
            // previous size.
            Activity activity = InstabugInternalTrackingDelegate.getInstance().getCurrentActivity();
            if (activity != null) {
                DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                // The size is stored on the controller before setup is called, so the fields
                // already hold the new values during setup.
                controller.screenWidthPx = metrics.widthPixels;
                controller.screenHeightPx = metrics.heightPixels;
                controller.setup(activity, metrics.widthPixels, metrics.heightPixels);
            }
        } else if (event == ActivityLifeCycleEvent.PAUSED) {
            controller.detach();
        }
    }

    /** The SDK's lifecycle bus, with subscriptions a CompositeDisposable can hold. */
    public static LifecycleBus on(CurrentActivityLifeCycleEventBus bus) {
        return new LifecycleBus(bus);
    }

    public static final class LifecycleBus {
        private final CurrentActivityLifeCycleEventBus bus;

        LifecycleBus(CurrentActivityLifeCycleEventBus bus) {
            this.bus = bus;
        }

        public Disposable subscribe(Subscriber<ActivityLifeCycleEvent> subscriber) {
            IBGDisposable subscription = bus.subscribe(subscriber);
            return new Disposable() {
                // volatile so that a dispose on one thread is seen by isDisposed on another.
                private volatile boolean disposed;

                @Override
                public void dispose() {
                    // A repeated dispose returns without calling the SDK subscription's dispose
                    // again.
                    if (!disposed) {
                        disposed = true;
                        subscription.dispose();
                    }
                }

                @Override
                public boolean isDisposed() {
                    return disposed;
                }
            };
        }
    }
}
