/*
 * Mutable holder for two strings, exposed as public fields without checks.
 */
package app.util3;

public final class StringPair {

    public String first;
    public String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
