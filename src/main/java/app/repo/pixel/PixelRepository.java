/*
 * Contract for reading, observing and writing pixels. The suspend-style methods take a Kotlin
 * Continuation and return Object; observePixels instead returns a Flow of pixel lists for one
 * task. Shared geometry constants sit in a nested holder reached through CONSTANTS.
 */
package app.repo.pixel;

import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PixelRepository {
    Object getAllPixels(final Continuation<? super List<Pixel>> $completion);

    Object getPixelsForTask(long taskId, Continuation<? super List<Pixel>> $completion);

    Object getUnuploadedPixels(final Continuation<? super List<Pixel>> $completion);

    /**
     * Returns a Flow rather than taking a Continuation, so callers collect updates over time
     * instead of awaiting a single list.
     */
    Flow<List<Pixel>> observePixels(long taskId);

    Object insert(Pixel pixel, Continuation<? super Unit> $completion);

    Object updateChunk(String entityId, long taskId, Continuation<? super Unit> $completion);

    /**
     * Points at the singleton created in Constants' own static initializer.
     */
    PixelRepository.Constants CONSTANTS = PixelRepository.Constants.instance;

    public static final class Constants {
        public static final Constants instance = new Constants();

        // Diagonal of a square whose side is 5.
        public static final double DIAGONAL;

        static {
            double exponent = 2;
            // Computed as sqrt(5² × 2): 25 × 2 is 50, whose square root is about 7.071.
            DIAGONAL = Math.sqrt(Math.pow(5.0, exponent) * exponent);
        }
    }
}
