package config;

/**
 * Supplies the current configuration entry; its value is what suppliers of this configuration
 * hand out.
 */
public final class ConfigProvider {
    public static final ConfigProvider instance = new ConfigProvider();

    private volatile Entry current = new Entry(null);

    public Entry get() {
        return current;
    }

    /** One configuration value. */
    public static final class Entry {
        private final Object value;

        public Entry(Object value) {
            this.value = value;
        }

        public Object getValue() {
            return value;
        }
    }
}
