/*
 * Wraps a single target object and implements several unrelated callback interfaces. Each method
 * casts the target to the type it needs, so an instance works only through the interface that
 * matches what it was built with; any other call fails with ClassCastException. Its methods cover
 * relaying an SDK event, forwarding a bundle, completing a task source, opening a preferences
 * editor and reacting to queried map features.
 */
package app.async;

import android.content.SharedPreferences;
import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEvent;
import com.instabug.survey.SurveyPlugin;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.QueriedFeature;
import com.mapbox.maps.QueryFeaturesCallback;

import analytics.BundleReceiver;
import app.map.MapFragment;
import app.map.WaterFilterListener;
import app.prefs.ExecutorEditor;
import app.prefs.ExecutorPreferences;
import events.EventConsumer;
import kotlin.jvm.internal.Intrinsics;
import listeners.ListenerRegistry;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class MultiCallbackAdapter implements androidx.camera.core.p_2.e_2, BundleReceiver, Continuation, ReturnableRunnable, EventConsumer, QueryFeaturesCallback {
    public final Object target;

    public MultiCallbackAdapter(Object target) {
        this.target = target;
    }

    @Override
    public final void c(Object event) {
        // Casts both the target and the event before handing them to a static method of the survey
        // plugin.
        SurveyPlugin.a((SurveyPlugin) target, (SDKCoreEvent) event);
    }

    @Override
    public final void onBundleReceived(Bundle bundle) {
        ((ListenerRegistry) target).receiver.onBundleReceived(bundle);
    }

    /**
     * Mirrors a finished task into the completion source: its result on success, otherwise its
     * exception. A failed task that reports no exception trips requireNonNull. The continuation
     * itself yields null.
     */
    @Override
    public final Object then(Task result) {
        TaskCompletionSource source = (TaskCompletionSource) target;
        if (result.isSuccessful()) {
            source.setResult(result.getResult());
        } else {
            Exception exception = result.getException();
            Objects.requireNonNull(exception);
            source.setException(exception);
        }

        return null;
    }

    @Override
    public final Object run() {
        ExecutorPreferences preferences = (ExecutorPreferences) target;
        Intrinsics.checkNotNullParameter(preferences, "this$0");
        // Each call opens a new editor from the preferences' delegate and wraps it. Nothing is
        // written or committed here.
        SharedPreferences.Editor editor = preferences.delegate.edit();
        Intrinsics.checkNotNullExpressionValue(editor, "sharedPreferences.edit()");
        return new ExecutorEditor(editor);
    }

    @Override
    public final void run(Expected expected) {
        // Runs on a map feature query result; the target must be the map fragment.
        MapFragment fragment = (MapFragment) target;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(expected, "expected");
        // An error result (null value) and an empty list do nothing.
        Object value = expected.getValue();
        if (value == null) {
            return;
        }
        List features = ((List) value).isEmpty() ? null : (List) value;
        if (features != null) {
            Object currentValue = expected.getValue();
            Intrinsics.checkNotNull(currentValue);
            if (!((Collection) currentValue).isEmpty()) {
                Object queriedValue = expected.getValue();
                Intrinsics.checkNotNull(queriedValue);
                Iterator iterator = ((List) queriedValue).iterator();

                while (iterator.hasNext()) {
                    QueriedFeature feature = (QueriedFeature) iterator.next();
                    // Only features whose FILL_TYPE property equals FILL_TYPE_VILLAGE take part.
                    // Each match calls resetFilters once, so two matching features reset the
                    // filters twice.
                    if (Intrinsics.areEqual(feature.getFeature().getStringProperty("FILL_TYPE"),
                            "FILL_TYPE_VILLAGE")) {
                        WaterFilterListener listener = fragment.mapListener;
                        // With no map listener set, matching features are passed over silently.
                        if (listener != null) {
                            String featureId = feature.getFeature().id();
                            Intrinsics.checkNotNull(featureId);
                            // A feature id that is null or not a decimal long throws here, before
                            // the filters are reset.
                            Long.parseLong(featureId);
                            listener.resetFilters();
                        }
                    }
                }
            }
        }

    }
}
