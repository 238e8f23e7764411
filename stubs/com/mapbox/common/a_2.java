/*
 * Stand-in for the R8-outlined toString of an enum unboxed to an int (ordinal + 1) that the shrunk
 * build placed in com.mapbox.common. The constant names are not in the tree, so a value prints as
 * its number; 0 is null. Only the member the tree calls.
 */
package com.mapbox.common;

public final class a_2 {
    private a_2() {
    }

    public static String d(int value) {
        return value == 0 ? "null" : String.valueOf(value);
    }
}
