package com.mapbox.maps;

/**
 * Stand-in (the Mapbox Maps SDK is not served): the R8 outline the app's hashCode methods call,
 * one hash-fold step (accumulator + value) * multiplier.
 */
public final class a_2 {

    public static int a(int value, int accumulator, int multiplier) {
        return (accumulator + value) * multiplier;
    }
}
