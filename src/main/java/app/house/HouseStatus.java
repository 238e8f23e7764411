/*
 * Three house outcomes, each carrying a fixed int code, with a lookup from a code back to its
 * constant.
 */
package app.house;

public enum HouseStatus {
    SURVEYED(0),
    NOT_AT_HOME(1),
    ACCESS_DENIED(2);

    public static final Companion Companion = new Companion();

    private final int value;

    HouseStatus(final int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }

    public static final class Companion {
        /**
         * Scans values() in declaration order. An unknown code falls back to SURVEYED rather than
         * null: fromValue(1) gives NOT_AT_HOME, while fromValue(7) gives SURVEYED.
         */
        public final HouseStatus fromValue(final int value) {
            HouseStatus houseStatus = null;
            for (final HouseStatus it : HouseStatus.values()) {
                if ((it.getValue() == value ? 1 : 0) != 0) {
                    houseStatus = it;
                    break;
                }
            }
            return houseStatus == null ? HouseStatus.SURVEYED : houseStatus;
        }
    }
}
