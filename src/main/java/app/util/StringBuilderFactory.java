/*
 * Small helpers: one builds a StringBuilder from a string, an int and a string, for example ("a",
 * 3, "b") giving "a3b"; the other rejects any non-null argument.
 */
package app.util;

public final class StringBuilderFactory  {

    public static StringBuilder newStringBuilder(String s1, int i, String s2) {
        return new StringBuilder().append(s1).append(i).append(s2);
    }

    // Throws ClassCastException for any non-null value
    public static void requireNull(Object o) {
        if (o != null) {
            throw new ClassCastException();
        }
    }
}
