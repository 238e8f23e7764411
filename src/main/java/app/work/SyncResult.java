/*
 * Sync status passed to observers: the shared Idle instance before any sync, or Success with the
 * current SyncState, the village it applies to and whether a task was started.
 */
package app.work;

import kotlin.jvm.internal.Intrinsics;

public abstract class SyncResult {

    public static final class Idle extends app.work.SyncResult {
        /**
         * Shared singleton. Idle keeps Object identity equality, so only this instance equals it.
         */
        public static final app.work.SyncResult.Idle instance = new app.work.SyncResult.Idle();
    }

    public static final class Success extends app.work.SyncResult {
        public final SyncState syncState;
        /**
         * Nullable, unlike syncState. equals compares it through areEqual and hashCode maps null
         * to 0.
         */
        public final String villageName;
        public final boolean isTaskStarted;

        public Success(SyncState syncState, String villageName, boolean isTaskStarted) {
            Intrinsics.checkNotNullParameter(syncState, "syncState");
            this.syncState = syncState;
            this.villageName = villageName;
            this.isTaskStarted = isTaskStarted;
        }


        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof app.work.SyncResult.Success)) return false;
            app.work.SyncResult.Success success = (app.work.SyncResult.Success) obj;
            // Reference comparison is enough because SyncState is an enum.
            if (syncState != success.syncState) return false;
            if (!Intrinsics.areEqual(villageName, success.villageName)) return false;
            return isTaskStarted == success.isTaskStarted;
        }


        @Override
        public final int hashCode() {
            int hash = syncState.hashCode() * 31;
            int villageHash = villageName == null ? 0 : villageName.hashCode();
            // Example: with villageName null and isTaskStarted true, the hash is
            // syncState.hashCode()*31*31 + 1. Enum hash codes are identity-based, so the value can
            // differ between process runs.
            return (hash + villageHash) * 31 + (isTaskStarted ? 1 : 0);
        }


        @Override
        public final String toString() {
            return "Success(syncState=" + syncState + ", villageName=" + villageName + ", isTaskStarted=" + isTaskStarted + ")";
        }

    }
}
