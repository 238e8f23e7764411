package app.dailyprogress;

import kotlin.jvm.internal.Intrinsics;

/**
 * States of the daily-progress screen: two stateless singletons and a Success that carries one
 * DailyProgress. Idle and Loading do not override equals, so they match only by identity, and
 * callers should use their INSTANCE objects.
 */
public abstract class DailyProgressState {
    public static final class Idle extends DailyProgressState {
        /**
         * Shared instance; a newly constructed Idle would not equal it.
         */
        public static final Idle INSTANCE = new Idle();
    }

    public static final class Loading extends DailyProgressState {
        public static final Loading INSTANCE = new Loading();
    }

    public static final class Success extends DailyProgressState {
        public final DailyProgress data;

        public Success(DailyProgress data) {
            this.data = data;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Success)) {
                return false;
            }
            Success other = (Success) o;
            if (!Intrinsics.areEqual(data, other.data)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Delegates to DailyProgress.hashCode, so data must be non-null, and Success objects
            // with equal data hash alike.
            return data.hashCode();
        }

        @Override
        public final String toString() {
            return "Success(data=" + data + ")";
        }
    }
}
