/*
 * String and hash helpers, plus issueName, which turns a numeric issue code into its display name.
 */
package app.campaign;

import java.util.List;

public final class ReportFormatter {
    public static String concat(String prefix, int value, String suffix) {
        return prefix + value + suffix;
    }

    public static String appendAndBuild(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static StringBuilder newLabelBuilder(String first, long value, String second, String third) {
        return new StringBuilder().append(first).append(value).append(second).append(third);
    }

    /**
     * Adds the accumulator to the list's hash before multiplying, so a null list throws.
     */
    public static int hashStep(List list, int accumulator, int multiplier) {
        return (list.hashCode() + accumulator) * multiplier;
    }

    /**
     * Codes 1 to 5 map to names; any other code, including 0, returns the literal string "null".
     */
    public static String issueName(int n) {
        return n == 1 ? "NOT_FOUND" : n == 2 ? "NO_WATER" : n == 3 ? "NO_ACCESS" : n == 4 ? "NOT_PERMITTED" : n == 5 ? "OTHER" : "null";
    }
}
