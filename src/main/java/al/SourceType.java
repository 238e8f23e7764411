package al;

/** The type of a water source, stored in the database by its value. */
public enum SourceType {
    SWAMP, CONSTRUCTION, CHANNEL, FRINGE, TRACKS, AGRICULTURE, POND, PUDDLE, FOOTPRINT, RICE, POOL, OTHER, REMOVED;

    public static final Companion Companion = new Companion();

    public final String getValue() {
        return name();
    }

    public static final class Companion {
        public final SourceType fromValue(String value) {
            for (SourceType item : values()) {
                if (item.getValue().equals(value)) {
                    return item;
                }
            }
            return null;
        }
    }
}
