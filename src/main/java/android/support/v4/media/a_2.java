package android.support.v4.media;

/**
 * R8 outline shared by several classes: a StringBuilder started with the given text.
 */
public final class a_2 {

    public static StringBuilder b(String s) {
        return new StringBuilder(s);
    }
}
