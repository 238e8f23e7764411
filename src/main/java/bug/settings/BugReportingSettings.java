/*
 * Exposes bug-reporting settings as instance methods that read and write the in-memory
 * SettingsState singleton, or persist values through the SharedPrefsHolder editor. Each getter
 * returns a fixed fallback when no state is available, and each setter does nothing in that case.
 * Preference writes use apply, so they reach disk asynchronously. The wrapper keeps no state of
 * its own.
 */
package bug.settings;

import android.text.Spanned;

import com.instabug.bug.settings.AttachmentsTypesParams;
import com.instabug.library.Feature;
import com.instabug.library.OnSdkDismissCallback;

import java.util.ArrayList;
import java.util.List;

import com.instabug.bug.model.ExtraReportField;

/**
 * Wrapper for {@link SettingsState}
 *
 * @hide
 */
public final class BugReportingSettings {

    /**
     * Public and mutable, so code outside getInstance can replace or reset it.
     */
    public static BugReportingSettings instance;

    /**
     * Creates the wrapper on first call; it has no fields, so any instance behaves the same.
     */
    public static BugReportingSettings getInstance() {
        if (instance == null) {
            instance = new BugReportingSettings();
        }
        return instance;
    }

    /* STEP COUNT */
    public int getStepCount() {
        SettingsState settingsState = SettingsState.getInstance();
        if (settingsState == null) return 1;

        // Zero, the int value a new state starts with, is reported as 1; a stored 3 returns 3, and
        // a negative value is returned unchanged.
        return settingsState.stepCount != 0 ? settingsState.stepCount : 1;
    }

    /* REPORT TYPE */

    public void setFeatureEnabled(String type, boolean enabled) {
        if (SettingsState.getInstance() != null) {
            // Writes into the registry shared by every SettingsState; an existing type such as
            // "bug" has its flag replaced, while a new string adds an entry.
            SettingsState.getInstance().reportTypeRegistry.defaults.put(type, enabled);
        }
    }

    /**
     * Reads only the global feature state, not the per-type flags written by setFeatureEnabled.
     */
    public boolean isFeatureEnabled() {
        SettingsState settingsState = SettingsState.getInstance();
        if (settingsState == null) return false;

        return settingsState.featureState == Feature.State.ENABLED;
    }


    /* SPANNED MESSAGE  */

    public Spanned getSpannedMessage() {
        SettingsState settingsState = SettingsState.getInstance();
        if (settingsState == null) return null;

        return settingsState.spannedMessage;
    }


    /* LAST REPORT SENT TIME */

    public void setLastBugTime(long lastBugTime) {
        SharedPrefsHolder sharedPrefsHolder = SharedPrefsHolder.getInstance();
        if (sharedPrefsHolder != null && sharedPrefsHolder.editor != null) {
            sharedPrefsHolder.editor.putLong("last_bug_time", lastBugTime);
            // apply queues the write on the shared editor and returns without waiting for disk;
            // when the holder or editor is missing, the value is dropped with no error.
            sharedPrefsHolder.editor.apply();
        }
    }

    /* SCREENSHOT SETTINGS */

    public boolean isScreenshotAllowed() {
        SettingsState settingsState = SettingsState.getInstance();
        // Falls back to allowing screenshots, the same as the SettingsState constructor default.
        if (settingsState == null) return true;

        return settingsState.screenshotAllowed;
    }

    public AttachmentsTypesParams getAttachmentsTypesParams() {
        SettingsState settingsState = SettingsState.getInstance();
        if (settingsState == null) {
            return new AttachmentsTypesParams();
        }
        // Returns the state's own object, so changes made by the caller are seen by every later
        // reader.
        return settingsState.attachmentsTypesParams;
    }

    public void putIntSetting(String label, int appToken) {
        SettingsState settingsState = SettingsState.getInstance();
        if (settingsState != null) {
            // Stored under label in a map, so a repeated label replaces the earlier value.
            settingsState.intSettings.put(label, appToken);
        }
    }

    public OnSdkDismissCallback getDismissCallback() {
        SettingsState settingsState = SettingsState.getInstance();
        if (settingsState == null) return null;
        return settingsState.dismissCallback;
    }

    public List<ExtraReportField> getReportTypes() {
        SettingsState settingsState = SettingsState.getInstance();
        if (settingsState == null) {
            // This fallback list is new and detached, so items added to it are not kept anywhere.
            return new ArrayList<>();
        }
        return settingsState.reportTypes;
    }

    public void setEncryptionMigrationStatus(boolean status) {
        if (SharedPrefsHolder.getInstance() != null) {
            SharedPrefsHolder sharedPrefsHolder = SharedPrefsHolder.getInstance();
            if (sharedPrefsHolder.editor != null) {
                // Follows the same null checks and apply-based write as setLastBugTime.
                sharedPrefsHolder.editor.putBoolean("ib_encryption_migration_status", status);
                sharedPrefsHolder.editor.apply();
            }
        }
    }

    public void setEncryptedPhoneNumber(String encryptedPhoneNumber) {
        if (SharedPrefsHolder.getInstance() != null) {
            SharedPrefsHolder sharedPrefsHolder = SharedPrefsHolder.getInstance();
            if (sharedPrefsHolder.editor != null) {
                // The string is stored exactly as passed; no encryption happens here.
                sharedPrefsHolder.editor.putString("ib_e_pn", encryptedPhoneNumber);
                sharedPrefsHolder.editor.apply();
            }
        }
    }
}
