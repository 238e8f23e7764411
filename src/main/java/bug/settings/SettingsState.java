/*
 * Holds the bug-reporting settings in memory as one lazily created process-wide instance. The
 * constructor allows the feature, screenshots, voice and attachments, and starts with empty report
 * types and int settings. It attaches the shared ReportTypeRegistry, creating that registry first
 * if needed. The message, dismiss callback and step count keep Java defaults until set.
 */
package bug.settings;

import android.annotation.SuppressLint;
import android.text.Spanned;

import com.instabug.bug.settings.AttachmentsTypesParams;
import com.instabug.library.Feature;
import com.instabug.library.OnSdkDismissCallback;

import java.util.ArrayList;
import java.util.HashMap;

import com.instabug.bug.model.ExtraReportField;

public final class SettingsState {

    public boolean welcomeMessageShown;
    public boolean feedbackMode;
    public Spanned spannedMessage;

    public boolean screenshotAllowed;
    public boolean voiceAllowed;
    public boolean attachmentsAllowed;
    public AttachmentsTypesParams attachmentsTypesParams;
    public OnSdkDismissCallback dismissCallback;

    /**
     * Final reference: callers can add and replace entries but cannot swap the map, and a repeated
     * key overwrites the earlier value.
     */
    public final HashMap<String, Integer> intSettings;

    public Feature.State featureState;
    /**
     * Starts at 0, which BugReportingSettings.getStepCount reports as 1.
     */
    public int stepCount;

    public ReportTypeRegistry reportTypeRegistry;
    public ArrayList<ExtraReportField> reportTypes;


    public static SettingsState instance;

    public SettingsState() {
        welcomeMessageShown = false;
        feedbackMode = false;

        featureState = Feature.State.ENABLED;
        screenshotAllowed = true;
        voiceAllowed = true;
        attachmentsAllowed = true;
        attachmentsTypesParams = new AttachmentsTypesParams();

        reportTypes = new ArrayList<>();
        // Reuses an existing registry so flags set earlier survive a new SettingsState; the
        // check-then-create step is not guarded by a lock.
        if (ReportTypeRegistry.instance == null) {
            ReportTypeRegistry.instance = new ReportTypeRegistry();
        }
        reportTypeRegistry = ReportTypeRegistry.instance;

        intSettings = new HashMap<>();
    }


    /**
     * Synchronized, so concurrent first calls through this method create only one instance.
     */
    @SuppressLint("ERADICATE_RETURN_NOT_NULLABLE")
    public synchronized static SettingsState getInstance() {
        if (instance == null) {
            instance = new SettingsState();
        }
        return instance;
    }
}
