package al;

/** The size of a water source, stored in the database by its value. */
public enum SourceSize {
    TINY, SMALL, MEDIUM, LARGE;

    public static final Companion Companion = new Companion();

    public final String getValue() {
        return name();
    }

    public static final class Companion {
        public final SourceSize fromValue(String value) {
            for (SourceSize item : values()) {
                if (item.getValue().equals(value)) {
                    return item;
                }
            }
            return null;
        }
    }
}
