package com.mapbox.common;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Mapbox Common's SystemInfoService (not served): a bound service that keeps the
 * last activity lifecycle state it saw.
 */
public class SystemInfoService extends Service {

    public enum ActivityState { Unknown, Created, Started, Resumed, Paused, Stopped, SaveInstanceState, Destroyed }

    public static volatile ActivityState activityState = ActivityState.Unknown;

    private final Binder binder = new Binder();

    public final class Binder extends android.os.Binder {
        public SystemInfoService getService() {
            return SystemInfoService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
