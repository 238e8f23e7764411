/*
 * Appends values in order to a caller-owned StringBuilder. appendStrings returns the builder's
 * whole contents, including any earlier text, while appendMixed leaves the caller to read the
 * builder.
 */
package app.util;

public final class StringBuilderUtils {

    public static String appendStrings(StringBuilder sb, String str1, String str2, String str3) {
        sb.append(str1);
        sb.append(str2);
        sb.append(str3);
        return sb.toString();
    }

    public static void appendMixed(StringBuilder sb, int i1, String str1, int i2, String str2) {
        sb.append(i1);
        sb.append(str1);
        sb.append(i2);
        sb.append(str2);
    }
}
