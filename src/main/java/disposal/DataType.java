/*
 * Enumerates the kinds of disposable data with their record and age limits; the base methods
 * return VALUE_UNDEFINED, and USER_DATA overrides both.
 */
package disposal;

import com.instabug.library.util.TimeUtils;

@Deprecated
public enum DataType {
    USER_DATA {
        private static final int PERIOD_IN_MONTHS = 6;

        @Override
        public long getMaxRecords() {
            return 100;
        }

        /**
         * Max age for disposal.
         * @return max age in milliseconds
         */
        @Override
        public long getMaxAgeMillis() {
            return TimeUtils.monthToMillis(PERIOD_IN_MONTHS);
        }
    };

    /**
     * Sentinel for a limit that a constant does not define.
     */
    public static final long VALUE_UNDEFINED = -1;

    public long getMaxRecords() {
        return VALUE_UNDEFINED;
    }

    public long getMaxAgeMillis() {
        return VALUE_UNDEFINED;
    }
}
