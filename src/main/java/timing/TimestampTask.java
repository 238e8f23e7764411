package timing;

import java.util.Objects;

public final class TimestampTask implements Runnable {

    public final TimingState owner;

    @Override
    public final void run() {
        // Read the clock before any checks so the stored time marks run start.
        long timestampNs = System.nanoTime();
        TimingState state = owner;
        // A null owner fails here with NullPointerException.
        Objects.requireNonNull(state);
        // Slot 9 is written only once; later runs keep the first value
        if (9 < state.timestamps.length ? state.isUnset(9) : false) {
            state.timestamps[9] = timestampNs;
        }
    }

    public TimestampTask(TimingState timingState) {
        owner = timingState;
    }
}
