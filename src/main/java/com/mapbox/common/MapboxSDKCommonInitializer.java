/*
 * Startup initializer that androidx.startup runs after its declared dependencies: CoreInitializer
 * always, and a tile-store initializer when that class can be loaded. create starts an
 * asynchronous bind to SystemInfoService and at once returns the MapboxSDKCommon singleton. The
 * anonymous ServiceConnection later fills or clears systemInfoService as the service connects or
 * disconnects. The static createSystemInformation and its Companion both forward to
 * CoreInitializer.Companion, so system information does not wait on the binding.
 */
package com.mapbox.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import androidx.startup.Initializer;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.collections.CollectionsKt;

public final class MapboxSDKCommonInitializer implements Initializer<MapboxSDKCommon> {

    /**
     * Operations companion singleton
     */
    public final static Companion Companion = new Companion(null);
    private SystemInfoService systemInfoService;

    /**
     * The same connection object is passed to bindService in create, and its two callbacks are the
     * only writers of systemInfoService.
     */
    private final ServiceConnection systemInfoServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a local SystemInfoService.Binder yields the service object; any other binder
            // leaves the field as it was.
            if (service instanceof SystemInfoService.Binder) {
                SystemInfoService.Binder systemInfoServiceBinder =
                        (SystemInfoService.Binder) service;
                systemInfoService = systemInfoServiceBinder.getService();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Cleared on disconnect, so the field is null whenever the service is not connected.
            systemInfoService = null;
        }
    };

    public MapboxSDKCommonInitializer() {
    }

    /**
     * @return dependencies on other [Initializer]'s
     */
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // The list is raw so that the Class<?> from Class.forName can be added without a cast;
        // CoreInitializer is always first.
        List list = CollectionsKt.mutableListOf(CoreInitializer.class);
        try {
            // Loaded by name so this code runs without the tile-store classes. When the class
            // cannot be found, the exception is swallowed and only CoreInitializer is returned.
            list.add(Class.forName("com.mapbox.common.tilestore.TileStoreServiceInitializer"));
        } catch (Exception e) {
            //TileStoreService is optional
        }
        return list;
    }

    /**
     * Bind with [SystemInfoService]
     * @param context The application context
     */
    @Override
    public MapboxSDKCommon create(Context context) {
        Intent intent = new Intent(context, SystemInfoService.class);
        // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not running.
        // Binding is asynchronous, so systemInfoService is still null when this method returns.
        context.bindService(intent, systemInfoServiceConnection, 1);

        return MapboxSDKCommon.INSTANCE;
    }

    public static final SystemInformation createSystemInformation() throws PackageManager.NameNotFoundException {
        // Static entry point that delegates through the Companion instance to CoreInitializer and
        // passes on NameNotFoundException from there.
        return Companion.createSystemInformation();
    }

    /**
     * Companion object for operations
     */
    public final static class Companion {
        private Companion() {
        }

        /**
         * @see CoreInitializer.Companion.createSystemInformation
         */
        public final SystemInformation createSystemInformation() throws PackageManager.NameNotFoundException {
            return CoreInitializer.Companion.createSystemInformation();
        }

        /**
         * Used to initialise the static Companion field with a null marker; it only forwards to
         * the private constructor.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
