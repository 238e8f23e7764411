/*
 * Names four task states, each tied to a fixed integer, and turns such an integer back into its
 * state through the Companion.
 */
package app.task.data;


public enum TaskStatus {
    PENDING(0),
    WIP(1),
    DONE(2),
    CANCELLED(3);
    public static final Companion Companion = new Companion();
    private final int value;

    public static final class Companion {

        /**
         * Scans values() in declaration order and returns the first constant whose number matches,
         * so 2 gives DONE. Any number outside 0 to 3, such as 4, leaves taskStatus null and ends
         * in an IllegalStateException.
         */
        public final TaskStatus fromValue(int value) {
            TaskStatus taskStatus;
            TaskStatus[] values = TaskStatus.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    taskStatus = null;
                    break;
                }
                taskStatus = values[index];
                if (taskStatus.getValue() == value) {
                    break;
                }
                index++;
            }
            if (taskStatus != null) {
                return taskStatus;
            }
            throw new IllegalStateException("Invalid value: " + value);
        }
    }

    TaskStatus(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
