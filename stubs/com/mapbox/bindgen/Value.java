package com.mapbox.bindgen;

/**
 * Stand-in for Mapbox's bindgen Value (Mapbox SDKs are not served): an opaque value; no member is
 * called.
 */
public final class Value {
}
