package bug.settings;

import java.util.HashMap;

/**
 * @hide
 */
public final class ReportTypeRegistry {

    // registry holding unique string bug types and/or feedback types and their enabled states
    // example: ["feedback":true] means we have registered a feedback type and it is enabled

    public static ReportTypeRegistry instance;
    public HashMap<String, Boolean> defaults;

    /**
     * All built-in types start enabled. Keys match exactly, including the spaces in "ask a
     * question".
     */
    public ReportTypeRegistry() {
        defaults = new HashMap<>();
        defaults.put("feedback", true);
        defaults.put("bug", true);
        defaults.put("ask a question", true);
    }
}
