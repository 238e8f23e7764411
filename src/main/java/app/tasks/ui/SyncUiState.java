/*
 * Sync status for the tasks screen as two states: SyncLoading, shared through INSTANCE, and
 * SyncSuccess, which wraps the reported SyncState. Callers tell them apart by type.
 */
package app.tasks.ui;

import app.work.SyncState;

import kotlin.jvm.internal.Intrinsics;

public abstract class SyncUiState {

    public static final class SyncSuccess extends SyncUiState {
        public final SyncState syncState;

        public SyncSuccess(SyncState syncState) {
            Intrinsics.checkNotNullParameter(syncState, "syncState");
            this.syncState = syncState;
        }

        @Override // java.lang.Object
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SyncSuccess)) {
                return false;
            }
            // Compares syncState by reference, so two successes are equal only when they hold the
            // same SyncState object.
            return this.syncState == ((SyncSuccess) obj).syncState;
        }

        @Override // java.lang.Object
        public final int hashCode() {
            return this.syncState.hashCode();
        }

        @Override // java.lang.Object
        public final String toString() {
            return "Success(syncState=" + this.syncState + ")";
        }
    }

    public static final class SyncLoading extends SyncUiState {
        /**
         * SyncLoading does not override equals, so comparisons by equality hold only when this
         * shared instance is used.
         */
        public static final SyncLoading INSTANCE = new SyncLoading();

        public SyncLoading() {
        }
    }
}
