/*
 * Stores the user's profile, last update time, permission-request flags and last village
 * assignment in SharedPreferences. Most writes are also copied into Crashlytics custom keys so
 * crash reports carry the same values. The constructor reads the stored values and seeds those
 * keys, converting a village id stored as text into a long along the way. Getters read straight
 * from prefs with defaults; setters write through an editor with apply() and then update the
 * matching key. A separate in-memory StateFlow carries a request flag that starts false and is
 * never persisted.
 */
package app.user;

import androidx.annotation.Nullable;

import work.WorkKind;

import android.content.SharedPreferences;

import kotlin.coroutines.CoroutineContext;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.threeten.bp.format.DateTimeFormatter;

import java.util.Objects;


import org.threeten.bp.ZoneOffset;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

/**
 * Also acts as a CoroutineScope whose context is the IO dispatcher, so coroutines launched on it
 * run on that pool.
 */
public final class UserPreferences implements UserStore, CoroutineScope {

    public final SharedPreferences prefs;
    public final FirebaseCrashlytics crashlytics;
    public final StateFlow<Boolean> permissionFlow;
    /**
     * Writable side of permissionFlow; setRequestFlag pushes into it, and setting the value it
     * already holds emits nothing new.
     */
    public MutableStateFlow<Boolean> permissionState;
    public final CoroutineContext dispatcher;

    @Override
    public CoroutineContext getCoroutineContext() {
        return dispatcher;
    }

    public StateFlow<Boolean> observeRequestFlag() {
        return permissionFlow;
    }


    public String name() {
        return prefs.getString("user.name", null);
    }

    public String email() {
        return prefs.getString("user.email", null);
    }

    public String getPhone() {
        return prefs.getString("user.phone", null);
    }

    public String getToken() {
        return prefs.getString("user.token", null);
    }

    /**
     * Returns a boxed -1 when no id has been saved.
     */
    public Long getUserId() {
        return prefs.getLong("user.id", -1);
    }


    public UserPreferences(SharedPreferences sharedPreferences, FirebaseCrashlytics firebaseCrashlytics) {

        prefs = sharedPreferences;
        crashlytics = firebaseCrashlytics;

        // prefs and crashlytics must be assigned before this point, because getLastUpdate and
        // setAssignedVillageId read them. The local last-update time is mapped back to an instant
        // in the system zone and logged as a UTC offset date-time, while setLastUpdate logs the
        // ISO local form without an offset.
        firebaseCrashlytics.setCustomKey("user.last.update", getLastUpdate().atZone(ZoneId.systemDefault()).toInstant().atOffset(ZoneOffset.UTC).toString());
        firebaseCrashlytics.setCustomKey("user.id", getUserId());
        firebaseCrashlytics.setCustomKey("user.phone", getPhone() == null ? "" : getPhone());

        // A stored name that matches no WorkKind constant makes valueOf throw
        // IllegalArgumentException; an absent key is logged as an empty string.
        @Nullable WorkKind workKind = sharedPreferences.getString("last.worker.assignment", null) == null ?
                null : WorkKind.valueOf(sharedPreferences.getString("last.worker.assignment", null));

        @Nullable String assignment = workKind == null ? "" : workKind.toString();
        firebaseCrashlytics.setCustomKey("last.worker.assignment", assignment);

        long villageId = 0L;

        // getLong throws ClassCastException when the key holds a value of another type, which is
        // what routes a text id into the catch.
        try {
            villageId = sharedPreferences.getLong("last_assigned_village_id", 0);

        } catch (ClassCastException e) {
            // The id may be stored as a string; rewrite it as a long
            @Nullable String villageIdStr = prefs.getString("last_assigned_village_id", null);

            // Example: a stored "42" is rewritten as the long 42 and logged as 42. Text that is
            // not a decimal long makes parseLong throw NumberFormatException out of the
            // constructor.
            if (villageIdStr != null) {
                setAssignedVillageId(Long.parseLong(villageIdStr));
                villageId = Long.parseLong(villageIdStr);
            } else {
                setAssignedVillageId(null);
            }
        }

        firebaseCrashlytics.setCustomKey("last_assigned_village_id", villageId);

        crashlytics.setCustomKey("FOREGROUND_PERMISSION_REQUESTED",
                prefs.getBoolean("FOREGROUND_PERMISSION_REQUESTED", false));

        crashlytics.setCustomKey("BACKGROUND_PERMISSION_REQUESTED",
                prefs.getBoolean("BACKGROUND_PERMISSION_REQUESTED", false));

        // The flow is created after all key seeding, so it starts false whatever the stored
        // permission flags say.
        MutableStateFlow<Boolean> state = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        permissionState = state;
        permissionFlow = FlowKt.asStateFlow(state);
        dispatcher = Dispatchers.getIO();
    }

    /**
     * Wipes every key, including the permission flags and the village id, but leaves the
     * Crashlytics keys and the in-memory request flag unchanged.
     */
    public void clear() {
        prefs.edit().clear().apply();
    }

    public LocalDateTime getLastUpdate() {
        // With nothing stored, the default of 1 gives one millisecond after the epoch, shown in
        // the device's current zone.
        long epochMillis = prefs.getLong("user.last.update", 1L);

        return (LocalDateTime)
                LocalDateTime.ofInstant(Instant.ofEpochMilli(epochMillis), ZoneId.systemDefault());
    }

    public void setLastUpdate(LocalDateTime timestamp) {
        // A null preferred offset makes ofLocal take the earlier offset in an overlap and shift a
        // time inside a gap later by the gap's length.
        long epochMillis = ZonedDateTime.ofLocal(timestamp, ZoneId.systemDefault(), null).toInstant().toEpochMilli();
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("user.last.update", epochMillis);
        editor.apply();

        // Crashlytics receives the local time without a zone, while prefs hold epoch milliseconds.
        String localDateTime = DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(timestamp);


        crashlytics.setCustomKey("user.last.update", localDateTime);
    }

    public boolean isForegroundPermissionRequested() {
        boolean foregroundPermissionRequested = prefs.getBoolean("FOREGROUND_PERMISSION_REQUESTED", false);
        return foregroundPermissionRequested;
    }

    /**
     * The flag can only be raised here; after clear() removes it, the getter falls back to false.
     */
    public void setForegroundPermissionRequested() {
        prefs.edit().putBoolean("FOREGROUND_PERMISSION_REQUESTED", true).apply();
        crashlytics.setCustomKey("FOREGROUND_PERMISSION_REQUESTED", true);
    }

    public boolean isBackgroundPermissionRequested() {
        boolean foregroundPermissionRequested = prefs.getBoolean("BACKGROUND_PERMISSION_REQUESTED", false);
        return foregroundPermissionRequested;
    }

    public void setBackgroundPermissionRequested() {
        prefs.edit().putBoolean("BACKGROUND_PERMISSION_REQUESTED", true).apply();
        crashlytics.setCustomKey("BACKGROUND_PERMISSION_REQUESTED", true);
    }

    public void setUserId(long userId) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putLong("user.id", userId);
        editor.apply();

        crashlytics.setCustomKey("user.id", userId);
    }

    public void setPhone(String phone) {
        // A null phone throws NullPointerException before anything is written or logged.
        Objects.requireNonNull(phone);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user.phone", phone);
        editor.apply();

        crashlytics.setCustomKey("user.phone", phone);
    }

    public void setName(String s) {
        Objects.requireNonNull(s);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user.name", s);
        editor.apply();

        crashlytics.setCustomKey("user.name", s);
    }

    /**
     * Unlike the other string setters, this one neither checks for null nor copies the value to
     * Crashlytics; putString with null removes the key.
     */
    public void setEmail(String email) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user.email", email);
        editor.apply();
    }

    /**
     * The token is stored but never sent to Crashlytics.
     */
    public void setToken(String token) {
        Objects.requireNonNull(token);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("user.token", token);
        editor.apply();
    }

    /**
     * Changes only the in-memory flow; nothing is written to prefs.
     */
    public void setRequestFlag(boolean b) {
        permissionState.setValue(b);
    }

    /**
     * Null removes the key and logs 0, which matches the 0 the constructor reads for a missing
     * key.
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

        crashlytics.setCustomKey("last_assigned_village_id", villageId == null ? 0L : villageId.longValue());
    }

}
