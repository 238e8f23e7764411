/*
 * Serves three callers from one pair of untyped slots. As a ResultMapper it loads a batch of
 * stored events for a context from SQLite and attaches their metadata. As a Resolver it schedules
 * a zoom or initialization job on an executor together with the future's completer. As a
 * ReturnableRunnable it reads the stored experiments for a session. Which interface method is
 * called decides how first and second are cast, and only attachCompleter reads kind.
 */
package app.dispatch;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.SystemClock;

import capture.InitRequest;
import capture.InitTask;
import capture.ZoomRequest;
import checks.Checks;
import collections.EmptyItems;
import com.google.android.datatransport.runtime.EventInternal;
import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.diagnostics.nonfatals.NonFatals;
import com.instabug.library.internal.storage.cache.db.DatabaseManager;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import encoding.PayloadEncoding;
import experiments.ExperimentSync;
import logging.ApmLogger;
import persistence.Event;
import persistence.EventStore;
import persistence.PersistedEvent;
import readers.EventRowReader;
import storage.ExperimentStorage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

/** Request owner, event query mapper and experiments loader backed by two field slots. */
public final class ExperimentTask implements CallbackToFutureAdapter.Resolver, EventStore.ResultMapper, ReturnableRunnable {

    public final Object first;
    public final Object second;
    /**
     * Used by {@link #attachCompleter}: 0=setZoomRatio, otherwise CameraX init.
     */
    public final int kind;

    public ExperimentTask(Object first, Object second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object apply(Object o) {
        EventStore this_ = (EventStore) this.first;
        com.google.android.datatransport.runtime.c_2 contextFilter = (com.google.android.datatransport.runtime.c_2) this.second;
        SQLiteDatabase db = (SQLiteDatabase) o;
        PayloadEncoding defaultEncoding = EventStore.DEFAULT_ENCODING;
        Objects.requireNonNull(this_);
        ArrayList events = new ArrayList<>();
        // If no context id matches, no events are read, and the metadata query below still runs
        // with the selection event_id IN ().
        Long contextId = this_.coalesceContextId(db, contextFilter);
        int i = 0;
        if (contextId != null) {
            // The row limit is the store's load batch size converted to a string. The rows go to
            // an EventRowReader built around the events list.
            EventStore.forEachRow(db.query("events",
                    new String[]{"_id", "transport_name", "timestamp_ms", "uptime_ms", "payload_encoding", "payload",
                    "code", "inline"}, "context_id = ?", new String[]{contextId.toString()}, null, null, null,
                    String.valueOf(this_.config.getLoadBatchSize())), new EventRowReader(this_, events, contextFilter));
        }
        HashMap hashMap = new HashMap<>();
        StringBuilder stringBuilder2 = new StringBuilder("event_id IN (");
        // Builds a comma-separated id list with a comma after every id except the last. For
        // example, ids 4, 7 and 9 give event_id IN (4,7,9).
        for (; i < events.size(); i++) {
            stringBuilder2.append(((Event) events.get(i)).id());
            if (i < events.size() - 1) {
                stringBuilder2.append(',');
            }
        }
        StringBuilder selection = stringBuilder2.append(')');
        // MetadataRowConsumer receives the rows together with the map, which the lookups below
        // treat as event id to a set of Metadata.
        EventStore.forEachRow(db.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null,
                null, null, null), new MetadataRowConsumer(hashMap));
        ListIterator it = events.listIterator();
        while (it.hasNext()) {
            Event event = (Event) it.next();
            // Events without metadata stay as they were read.
            if (!hashMap.containsKey(event.id())) {
                continue;
            }
            // Rebuild the event with its stored metadata attached
            EventInternal.a_2 internalBuilder = event.internalEvent().toBuilder();
            for (EventStore.Metadata metadata : (Set<EventStore.Metadata>) hashMap.get(event.id())) {
                internalBuilder.b(metadata.name, metadata.value);
            }
            long id = event.id();
            com.google.android.datatransport.runtime.c_2 context = event.context();
            EventInternal internalEvent = internalBuilder.c();
            // ListIterator.set replaces the event in place, so list order and size stay the same.
            // The id and context are carried over from the old event.
            it.set(new PersistedEvent(id, context, internalEvent));
        }
        return events;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer param) {
        // The returned string becomes the debug label that CallbackToFutureAdapter attaches to the
        // future. The completer itself is passed to the scheduled job.
        switch (kind) {
            case 0: {
                AsyncDispatcher executor = (AsyncDispatcher) this.first;
                ZoomRequest param2 = (ZoomRequest) this.second;
                executor.executor.execute(
                        new SetZoomRunnable(executor, param, param2, 0));
                return "setZoomRatio";
            }
            // Any kind other than 0 schedules InitTask on the request's executor. It passes the
            // same executor and the elapsed-realtime reading taken at scheduling time.
            default: {
                InitRequest request = (InitRequest) this.first;
                Context context = (Context) this.second;
                Executor executor = request.executor;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                executor.execute(new InitTask(request, context, executor, param, elapsedRealtime));
                return "CameraX initInternal";
            }
        }
    }

    @Override
    public Object run() {
        ExperimentSync experimentSync = (ExperimentSync) this.first;
        String sessionId = (String) this.second;
        Checks.requireParam(experimentSync, "this$0");
        Checks.requireParam(sessionId, "$sessionId");
        ExperimentStorage storage = experimentSync.store;
        Object o = storage;
        Objects.requireNonNull(o);
        List list;
        l1: {
            try {
                // A null cursor, or any exception from opening, querying or reading, falls through
                // to the empty EmptyItems.INSTANCE list. Exceptions are also logged and reported
                // as non-fatal.
                Cursor cursor = ((DatabaseManager) storage.databaseManager).openDatabase()
                        .query("apm_experiment", new String[]{"experiment_array"}, "session_id = ?", new String[]{sessionId},
                        null, null, null);
                if (cursor != null) {
                    list = storage.readExperiments(cursor);
                    o = list;
                    break l1;
                }
            } catch (Exception e1) {
                ((ApmLogger) storage.logger).error("DB execution a sql failed", e1);
                NonFatals.reportNonFatal(e1, "DB execution a sql failed");
            }
            list = EmptyItems.INSTANCE;
            o = list;
        }
        // An empty result yields null rather than an empty list, so callers see either null or a
        // non-empty list.
        return list.isEmpty() ? null : o;
    }
}
