package valralin;

import app.dispatch.EditorRunnable;
import nonfatalmodel.NonFatalEvent;

/**
 * Cache for storing non-fatal events that's done by the core.
 */
public interface ValraLinCache {

    void prepare();

    void saveNonFatal(NonFatalEvent nonFatalEvent);

    /**
     * The migrator passes its EditorRunnable here after resetting its own flag.
     */
    void performOnCache(EditorRunnable editorRunnable);

    void clearCache();
}
