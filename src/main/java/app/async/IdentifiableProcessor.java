/*
 * Contract for a step that takes a list of camera infos and returns one. A default identifier is
 * built once from a fresh object and shared by every implementation that keeps the default.
 */
package app.async;

import androidx.camera.core.CameraInfo;
import androidx.camera.core.impl.Identifier;

import java.util.List;

public interface IdentifiableProcessor {
    Identifier DEFAULT_IDENTIFIER = createDefaultIdentifier();

    List<CameraInfo> process(List<CameraInfo> images);

    default Identifier getIdentifier() {
        return DEFAULT_IDENTIFIER;
    }

    static Identifier createDefaultIdentifier() {
        Object internalIdentifier = new Object();
        return Identifier.create(internalIdentifier);
    }
}
