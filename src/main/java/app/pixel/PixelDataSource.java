package app.pixel;

import android.graphics.Path;

import db.AppDatabase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import stream.ReactiveStream;

/**
 * Methods taking a Continuation are Kotlin suspend functions. They return either the result or the
 * coroutine suspension marker.
 */
public abstract class PixelDataSource {
    public abstract Path createPath(float left, float top, float right, float bottom);

    /**
     * Returns null unless a subclass overrides it. The same holds for getTag and getLabel.
     */
    public String getName() {
        return null;
    }

    public abstract AppDatabase getDatabase();

    public abstract Object deleteAllPixels(Continuation continuation);

    public String getTag() {
        return null;
    }

    /**
     * Both arguments must be non-null. Example: describeValue(5, "bad") returns "bad value: 5".
     */
    public String describeValue(Object value, String message) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(message, "message");
        return message + " value: " + value;
    }

    public abstract Object getPixels(Continuation continuation);

    public abstract Object getStore();

    public abstract Object getPixelsByTask(long taskId, Continuation continuation);

    public abstract Object insertPixels(PixelEntity[] pixels, Continuation continuation);

    public String getLabel() {
        return null;
    }

    public abstract ReactiveStream observeChunk(long chunkKey);

    public abstract ReactiveStream observePixels();

    public abstract PixelDataSource withFilter(String filter, Function1 block);

    public abstract Object updateChunk(String chunkId, long taskId, Continuation continuation);
}
