/*
 * Stand-in for the Mapbox Maps SDK (not served by any registry): only the members that the
 * tree's style-error and hash helpers call. A fuller Mapbox stand-in supersedes this file.
 */
package com.mapbox.maps;

public interface StyleManagerInterface {
    StylePropertyValue getStyleLayerProperty(String layerId, String property);
}
