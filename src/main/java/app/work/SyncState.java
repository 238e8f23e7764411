/*
 * Sync phases carried by SyncResult.Success: syncing, synced, or still waiting.
 */
package app.work;

public enum SyncState {
    SYNCING,
    SYNCED,
    PENDING_SYNC;

}
