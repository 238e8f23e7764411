/*
 * Stand-in for the Mapbox Maps SDK (not served by any registry): only the members that the
 * tree's style-error and hash helpers call. A fuller Mapbox stand-in supersedes this file.
 */
package com.mapbox.maps.extension.style.layers.generated;

public class SymbolLayer {
    private final String layerId;
    private final String sourceId;

    public SymbolLayer(String layerId, String sourceId) {
        this.layerId = layerId;
        this.sourceId = sourceId;
    }

    public String getLayerId() {
        return layerId;
    }

    public String getSourceId() {
        return sourceId;
    }
}
