package app.user;

import androidx.annotation.Nullable;

import work.WorkKind;

import android.content.SharedPreferences;

import app.coroutine.context.TimeUnit2;

import crash.CrashReporter;

import async.CoroutineScope;
import async.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import flow.MutableValue;
import flow.MutableValueImpl;
import flow.ObservableValue;
import flow.ReadOnlyValue;

import formatting.DateFormats;

import java.util.Objects;

import scheduling.IoScheduler;

import time.Offset;
import org.threeten.bp.LocalDateTime;
import time.TimestampConverter;
import time.Zone;
import time.ZonedTimestamp;

/**
 * Persists user fields in SharedPreferences and mirrors most writes into crash reporter keys, so
 * reports carry the current user state. The token is never mirrored.
 */
public final class UserPreferences implements UserStore, CoroutineScope {

    public final SharedPreferences prefs;
    public final CrashReporter crashlytics;
    public final ReadOnlyValue<Boolean> permissionFlow;
    public MutableValueImpl<Boolean> permissionState;
    public final IoScheduler dispatcher;

    @Override
    public TimeUnit2 getDispatcher() {
        return dispatcher;
    }

    public ObservableValue<Boolean> observeRequestFlag() {
        return permissionFlow;
    }


    public String name() {
        return prefs.getString("user.name", null);
    }

    public String getPhone() {
        return prefs.getString("user.phone", null);
    }

    public String getToken() {
        return prefs.getString("user.token", null);
    }

    /**
     * Returns -1 when no id is stored; the boxed result is never null.
     */
    public Long getUserId() {
        return prefs.getLong("user.id", -1);
    }


    public UserPreferences(SharedPreferences sharedPreferences, CrashReporter firebaseCrashlytics) {

        prefs = sharedPreferences;
        crashlytics = firebaseCrashlytics;

        // Runs after prefs is assigned, since these getters read it. A missing last-update reads
        // as 1 ms past the epoch.
        firebaseCrashlytics.putString("user.last.update", getLastUpdate().withOffset(Offset.UTC).toString());
        firebaseCrashlytics.putLong("user.id", getUserId());
        firebaseCrashlytics.putString("user.phone", getPhone() == null ? "" : getPhone());

        // Null means no assignment was recorded, and it is reported as an empty string.
        @Nullable WorkKind workKind = sharedPreferences.getString("last.worker.assignment", null) == null ?
                null : WorkKind.valueOf(sharedPreferences.getString("last.worker.assignment", null));

        @Nullable String assignment = workKind == null ? "" : workKind.toString();
        firebaseCrashlytics.putString("last.worker.assignment", assignment);

        long villageId = 0L;

        // getLong throws ClassCastException when the key holds a value of another type.
        try {
            villageId = sharedPreferences.getLong("last_assigned_village_id", 0);

        } catch (ClassCastException e) {
            // The id may be stored as a string; rewrite it as a long
            @Nullable String villageIdStr = prefs.getString("last_assigned_village_id", null);

            if (villageIdStr != null) {
                // Long.parseLong throws NumberFormatException on non-numeric text, and that
                // escapes the constructor. After the rewrite, later reads succeed as a long.
                setAssignedVillageId(Long.parseLong(villageIdStr));
                villageId = Long.parseLong(villageIdStr);
            } else {
                setAssignedVillageId(null);
            }
        }

        // Reports 0 when no village id is stored.
        firebaseCrashlytics.putLong("last_assigned_village_id", villageId);

        crashlytics.putBoolean("FOREGROUND_PERMISSION_REQUESTED",
                prefs.getBoolean("FOREGROUND_PERMISSION_REQUESTED", false));

        crashlytics.putBoolean("BACKGROUND_PERMISSION_REQUESTED",
                prefs.getBoolean("BACKGROUND_PERMISSION_REQUESTED", false));

        // The cast relies on mutableValueOf returning a MutableValueImpl. Observers only get the
        // read-only view.
        MutableValue state = Intrinsics.mutableValueOf(Boolean.FALSE);
        permissionState = (MutableValueImpl<Boolean>) state;
        permissionFlow = new ReadOnlyValue<>(state);
        dispatcher = Dispatchers.io;
    }

    public void clear() {
        // Wipes every key in this file, including permission flags and village id. Crash reporter
        // keys keep their last values.
        prefs.edit().clear().apply();
    }

    public LocalDateTime getLastUpdate() {
        // Defaults to 1 when never set, read in the system zone.
        long epochMillis = prefs.getLong("user.last.update", 1L);

        return (LocalDateTime)
                LocalDateTime.ofInstant(TimestampConverter.fromEpochMilli(epochMillis), Zone.systemDefault());
    }

    public void setLastUpdate(LocalDateTime timestamp) {
        // Interpreted in the current system zone. For example, 12:00 saved at UTC+2 reads back as
        // 10:00 after the device moves to UTC.
        long epochMillis = ZonedTimestamp.ofLocal(timestamp, Zone.systemDefault(), null).toInstant().toEpochMilli();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("user.last.update", epochMillis);
        editor.apply();

        // This key is written as local date-time text here, while the constructor writes a UTC
        // offset form.
        String localDateTime = DateFormats.LOCAL_DATE_TIME.format(timestamp);


        crashlytics.putString("user.last.update", localDateTime);
    }

    public boolean isForegroundPermissionRequested() {
        boolean foregroundPermissionRequested = prefs.getBoolean("FOREGROUND_PERMISSION_REQUESTED", false);
        return foregroundPermissionRequested;
    }

    /**
     * One-way: only clear() resets this flag.
     */
    public void setForegroundPermissionRequested() {
        prefs.edit().putBoolean("FOREGROUND_PERMISSION_REQUESTED", true).apply();
        crashlytics.putBoolean("FOREGROUND_PERMISSION_REQUESTED", true);
    }

    public boolean isBackgroundPermissionRequested() {
        boolean foregroundPermissionRequested = prefs.getBoolean("BACKGROUND_PERMISSION_REQUESTED", false);
        return foregroundPermissionRequested;
    }

    public void setBackgroundPermissionRequested() {
        prefs.edit().putBoolean("BACKGROUND_PERMISSION_REQUESTED", true).apply();
        crashlytics.putBoolean("BACKGROUND_PERMISSION_REQUESTED", true);
    }

    public void setUserId(long userId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("user.id", userId);
        editor.apply();

        crashlytics.putLong("user.id", userId);
    }

    public void setPhone(String phone) {
        // Null is rejected before anything is written.
        Objects.requireNonNull(phone);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user.phone", phone);
        editor.apply();

        crashlytics.putString("user.phone", phone);
    }

    public void setName(String s) {
        Objects.requireNonNull(s);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user.name", s);
        editor.apply();

        crashlytics.putString("user.name", s);
    }

    /**
     * The token is kept out of crash reports.
     */
    public void setToken(String token) {
        Objects.requireNonNull(token);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user.token", token);
        editor.apply();
    }

    public void setRequestFlag(boolean b) {
        // Changes the in-memory flag only. Nothing is persisted, so each new instance starts
        // false.
        permissionState.setValue(b);
    }

    /**
     * Null removes the key, and the crash reporter then records 0.
     */
    public void setAssignedVillageId(@Nullable Long villageId){
        if(villageId == null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.remove("last_assigned_village_id");
            editor.apply();
        } else {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putLong("last_assigned_village_id", villageId);
            editor.apply();
        }

        crashlytics.putLong("last_assigned_village_id", villageId == null ? 0L : villageId.longValue());
    }

}
