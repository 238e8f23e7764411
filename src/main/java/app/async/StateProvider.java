/*
 * Exposes one method that returns the current state as a snapshot.
 */
package app.async;

import cameraimpl.StateSnapshot;

public interface StateProvider {
    StateSnapshot getState();
}
