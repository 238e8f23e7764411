/*
 * Holds process-wide settings, callbacks and up to three file attachments in one lazily created
 * instance reached through getInstance. Fields are public and mutable, and getInstance is the only
 * synchronized member, so readers see whatever a caller last wrote. addAttachment keeps
 * attachments in an insertion-ordered map from URI to name.
 */
package app.config;

import android.net.Uri;

import com.instabug.library.Feature;
import com.instabug.library.InstabugColorTheme;
import com.instabug.library.InstabugCustomTextPlaceHolder;
import com.instabug.library.OnSdkDismissCallback;
import com.instabug.library.OnSdkInvokedCallback;
import com.instabug.library.Platform;
import com.instabug.library.internal.storage.AttachmentsUtility;
import com.instabug.library.invocation.OnInvokeCallback;
import com.instabug.library.model.Report;
import com.instabug.library.ui.onboarding.WelcomeMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * This is a config class which like a central class that holds all configuration data for the SDK.
 *
 */
public final class SdkConfig {
    public static SdkConfig instance;
    public int primaryColor = -15893761;
    public int secondaryColor = -3815737;
    public InstabugColorTheme colorTheme = InstabugColorTheme.InstabugColorThemeLight;
    public WelcomeMessage.State welcomeState = WelcomeMessage.State.LIVE;
    public boolean featureEnabled = true;
    public int pollingInterval = -2;
    public boolean reproStepsEnabled = false;
    public boolean screenshotEnabled = false;
    public boolean userDataEnabled = false;
    public boolean consoleLogsEnabled = false;
    public boolean autoInvokeEnabled = true;
    public boolean promptEnabled = false;
    public boolean fabEnabled = false;
    public boolean surveysEnabled = false;
    public Feature.State featureState = Feature.State.DISABLED;
    /**
     * Listeners are held weakly in a set backed by a WeakHashMap, so an entry disappears once
     * nothing else references it.
     */
    public final Set listeners = Collections.newSetFromMap(new WeakHashMap<>());
    public boolean sessionActive;
    public long sessionStartTime;
    public boolean sessionTimeEnabled = true;
    public String customTitle = null;


    public OnSdkDismissCallback onSdkDismissCallback;
    public OnSdkInvokedCallback onSdkInvokedCallback;


    public Report.OnReportCreatedListener onReportCreatedListener;

    public InstabugCustomTextPlaceHolder textPlaceHolder;
    public OnInvokeCallback onInvokeCallback;

    public
    @Platform
    int platform = 2;
    public Locale appLocale;
    public Locale userLocale;
    public boolean repeatEnabled = false;
    public int invocationState = 1;
    public boolean forceRtl = false;

    public ArrayList<String> attachmentNames = new ArrayList<String>();
    /**
     * Insertion-ordered, so the first key is always the oldest attachment, which addAttachment
     * relies on for eviction.
     */
    public final LinkedHashMap<Uri, String> attachmentUris = new LinkedHashMap<>(3);

    /**
     * Returns a singleton object of the <code>SdkConfig</code> class.
     *
     * @return an SdkConfig object
     */
    public synchronized static SdkConfig getInstance() {
        // Because the method is synchronized, concurrent first calls share one instance.
        if (instance == null) {
            instance = new SdkConfig();

        }
        return instance;
    }

    /**
     * Adds or renames an attachment. A URI that fails AttachmentsUtility.validateFileSize is
     * dropped silently, a new URI at capacity evicts the oldest one first, and a URI already
     * present only has its name replaced and keeps its place.
     */
    public void addAttachment(Uri uri, String attachmentName) {
        if (attachmentUris == null) {
            return;
        }

        // Skip files that fail the size validation
        if (!AttachmentsUtility.validateFileSize(uri, 5.0)) {
            return;
        }

        // Keep at most three attachments, dropping the oldest one
        if (attachmentUris.size() == 3 && !attachmentUris.containsKey(uri)) {
            // For example, with A, B and C held, adding D removes A and leaves B, C, D; adding B
            // again instead keeps B, C, D and updates B's name.
            Uri oldestUri = attachmentUris.keySet().iterator().next();
            attachmentUris.remove(oldestUri);
        }
        attachmentUris.put(uri, attachmentName);
    }

}
