package com.mapbox.common;

/**
 * Stand-in for Mapbox Common's SystemInformation record (not served); no field is read.
 */
public final class SystemInformation {
}
