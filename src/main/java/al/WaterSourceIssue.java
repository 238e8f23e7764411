package al;

/** The reason a water source could not be worked, stored in the database by its value. */
public enum WaterSourceIssue {
    NOT_FOUND, NO_WATER, NO_ACCESS, NOT_PERMITTED, OTHER;

    public static final Companion Companion = new Companion();

    public final String getValue() {
        return name();
    }

    public static final class Companion {
        public final WaterSourceIssue fromValue(String value) {
            for (WaterSourceIssue item : values()) {
                if (item.getValue().equals(value)) {
                    return item;
                }
            }
            return null;
        }
    }
}
