/*
 * Declares the data access contract for stored PixelEntity records, backed by a Room database.
 * One-shot reads and writes are suspending: they take a Continuation and return either the result
 * or the coroutine suspension marker. Flow streams re-emit pixel lists for all pixels, for one
 * task or for one chunk. withFilter yields another source of the same type, and the name, tag and
 * label getters default to null.
 */
package app.pixel;

import android.graphics.Path;

import java.util.List;

import kotlin.Unit;

import androidx.room.RoomDatabase;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.Flow;

public abstract class PixelDataSource {
    public abstract Path createPath(float left, float top, float right, float bottom);

    public String getName() {
        return null;
    }

    public abstract RoomDatabase getDatabase();

    public abstract Object deleteAllPixels(Continuation continuation);

    public String getTag() {
        return null;
    }

    public String describeValue(Object value, String message) {
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(message, "message");
        // Example: describeValue(5, "bad") returns "bad value: 5"; a null argument fails the
        // checks above before any string is built.
        return message + " value: " + value;
    }

    public abstract Object getPixels(Continuation<? super List<PixelEntity>> continuation);

    public abstract Object getStore();

    public abstract Object getPixelsByTask(long taskId, Continuation<? super List<PixelEntity>> continuation);

    public abstract Flow<List<PixelEntity>> observePixelsByTask(long taskId);

    public abstract Object getNotUploadedPixels(Continuation<? super List<PixelEntity>> continuation);

    public abstract Object insertPixels(PixelEntity[] pixels, Continuation<? super Unit> continuation);

    public String getLabel() {
        return null;
    }

    public abstract Flow<List<PixelEntity>> observeChunk(long chunkKey);

    public abstract Flow<List<PixelEntity>> observePixels();

    public abstract PixelDataSource withFilter(String filter, Function1 block);

    public abstract Object updateChunk(String chunkId, long taskId, Continuation<? super Unit> continuation);
}
