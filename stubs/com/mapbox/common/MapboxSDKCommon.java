package com.mapbox.common;

import android.content.Context;

/**
 * Stand-in for Mapbox Common's MapboxSDKCommon object (not served): holds the application context.
 */
public final class MapboxSDKCommon {

    public static final MapboxSDKCommon INSTANCE = new MapboxSDKCommon();

    public static Context context;

    private MapboxSDKCommon() {
    }
}
