package app.async;

import cameraimpl.ObjectIdentifier;
import cameraimpl.ProcessorIdentifier;

import java.util.List;

public interface IdentifiableProcessor {
    /**
     * Shared by every implementation that does not override getIdentifier. It is created once,
     * wrapping a fresh Object.
     */
    ObjectIdentifier DEFAULT_IDENTIFIER = createDefaultIdentifier();

    List<ImageItem> process(List<ImageItem> images);

    default ProcessorIdentifier getIdentifier() {
        return DEFAULT_IDENTIFIER;
    }

    static ObjectIdentifier createDefaultIdentifier() {
        Object internalIdentifier = new Object();
        return new ObjectIdentifier(internalIdentifier);
    }
}
