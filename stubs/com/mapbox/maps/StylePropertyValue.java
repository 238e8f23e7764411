/*
 * Stand-in for the Mapbox Maps SDK (not served by any registry): only the members that the
 * tree's style-error and hash helpers call. A fuller Mapbox stand-in supersedes this file.
 */
package com.mapbox.maps;

public final class StylePropertyValue {
    private final Object value;

    public StylePropertyValue(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "StylePropertyValue(value=" + value + ")";
    }
}
