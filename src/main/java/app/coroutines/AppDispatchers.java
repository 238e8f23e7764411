package app.coroutines;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/** The dispatchers the Java callers launch on. */
public final class AppDispatchers {
    /** Repository writes (database and files). */
    public static final CoroutineDispatcher BACKGROUND = Dispatchers.getIO();

    private AppDispatchers() {
    }
}
