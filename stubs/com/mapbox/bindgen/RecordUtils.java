package com.mapbox.bindgen;

/**
 * Stand-in for Mapbox's bindgen RecordUtils (Mapbox SDKs are not served): renders one record
 * field for a toString.
 */
public final class RecordUtils {

    public static String fieldToString(Object field) {
        return String.valueOf(field);
    }
}
