package com.mapbox.common;

import android.content.Context;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Mapbox Common's CoreInitializer (not served): stores the application context.
 */
public final class CoreInitializer implements Initializer<MapboxSDKCommon> {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public SystemInformation createSystemInformation() {
            return new SystemInformation();
        }
    }

    @Override
    public MapboxSDKCommon create(Context context) {
        MapboxSDKCommon.context = context.getApplicationContext();
        return MapboxSDKCommon.INSTANCE;
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
