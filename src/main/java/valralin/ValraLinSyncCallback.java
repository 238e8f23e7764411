/*
 * Handles the result of a non-fatals sync request: only an HTTP 200 stores the current time as the
 * last sync time and clears the saver's cache, while any other code or failure is only logged,
 * leaving saved non-fatals in place.
 */
package valralin;

import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

import javax.net.ssl.HttpsURLConnection;

/**
 * Callback to delete saved non-fatals after being synced successfully.
 */
public final class ValraLinSyncCallback implements Request.Callbacks<RequestResponse, Throwable> {

    public final ValraLinSaver cache;

    public ValraLinSyncCallback(ValraLinSaver cache) {
        this.cache = cache;
    }

    @Override
    public final void onSucceeded(RequestResponse response) {
        if (response.getResponseCode() == HttpsURLConnection.HTTP_OK) {
            InstabugSDKLogger.d("IBG-Core", "Non-fatals synced successfully");
            SettingsManager.getInstance().setValraLinLastSyncTime(System.currentTimeMillis());
            // Runs after the sync time is stored, so the cache is emptied only once a 200 came
            // back.
            cache.clearCache();
        } else {
            // Any other code, such as 201 or 500, is logged with the code in its message, and
            // nothing is deleted.
            InstabugSDKLogger.e("IBG-Core", "Something went wrong while syncing non-fatals", new com.instabug.library.diagnostics.valralin.networking.a_2("Sync non-fatals got error with response code:" + response.getResponseCode()));
        }
    }

    @Override
    public final void onFailed(Throwable t) {
        InstabugSDKLogger.e("IBG-Core", "Something went wrong while syncing non-fatals", t);
    }
}
