/*
 * Stand-in for the R8-outlined hash step that the shrunk build placed in com.mapbox.maps: one step
 * of a data-class hashCode for an int field. Only the member the tree calls.
 */
package com.mapbox.maps;

public final class a_2 {
    private a_2() {
    }

    /** (hash of value + accumulator) * multiplier. */
    public static int a(int value, int accumulator, int multiplier) {
        return (Integer.hashCode(value) + accumulator) * multiplier;
    }
}
