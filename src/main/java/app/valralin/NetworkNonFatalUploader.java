/*
 * Uploads batches of NonFatalEvent as a JSON array to a diagnostics endpoint. It does this only
 * when non-fatals are enabled and the sync interval has passed since the last sync. The
 * constructor shares one mapper through ServiceCache, held by a weak reference so it can be
 * recreated after collection. upload maps the events, builds a POST request with default
 * parameters disabled, and sends it on the calling thread, reporting failures to the callback.
 */
package app.valralin;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;
import com.instabug.library.settings.SettingsManager;
import com.instabug.library.util.InstabugSDKLogger;

import java.lang.ref.WeakReference;
import java.util.List;

import org.json.JSONArray;

import locator.ServiceCache;
import mapping.NonFatalMapper;
import mapping.NonFatalMapperImpl;
import model.NonFatalEvent;
import settings.NonFatalsSettings;

public final class NetworkNonFatalUploader implements NonFatalUploader {

    public final NonFatalMapper mapper;

    public NonFatalsSettings config;

    public final NetworkManager networkManager;

    public NetworkNonFatalUploader(NonFatalsSettings config) {
        NonFatalMapper cachedMapper;
        // Reuse the cached mapper, or create one and cache it weakly
        synchronized (ServiceCache.class) {
            Object cached = ServiceCache.get("NonFatalMapper");
            if (cached == null) {
                cached = new NonFatalMapperImpl();
                ServiceCache.objectsMap.put("NonFatalMapper", new WeakReference<>(cached));
            }
            cachedMapper = (NonFatalMapper) cached;
        }
        this.mapper = cachedMapper;
        this.networkManager = new NetworkManager();
        this.config = config;
    }


    @Override
    public void upload(List<NonFatalEvent> valraLin, Request.Callbacks<RequestResponse, Throwable> onFinishedCallback) {
        // When syncing is skipped, the method returns without calling either callback method.
        if (!shouldSync()) return;
        try {
            JSONArray valraLinMap = mapper.map(valraLin);

            Request request = new Request.Builder()
                    .url("https://monitoring.instabug.com/api/sdk/v3/diagnostics")
                    .method("POST")
                    .addParameter(new RequestParameter<>("non_fatals", valraLinMap))
                    .shorten(false)
                    .hasUuid(false)
                    .disableDefaultParameters(true)
                    .build();

            if (request != null) {
                networkManager.doRequestOnSameThread(1, request, onFinishedCallback);
            } else {
                onFinishedCallback.onFailed(new com.instabug.library.diagnostics.valralin.networking.a_2("Request object can't be null"));
            }

        } catch (Exception e) {
            // Mapping or request-building failures reach onFailed instead of propagating to the
            // caller.
            onFinishedCallback.onFailed(e);
        }
    }

    private boolean shouldSync() {
        if (!config.enabled) {
            return false;
        }
        int syncInterval = SettingsManager.getInstance().getDiagnosticsSyncInterval();
        long currentTimeInMillis = System.currentTimeMillis();
        // The interval is in minutes: with an interval of 30, a sync is allowed once 1,800,000 ms
        // have passed since the stored last sync time.
        if (currentTimeInMillis - SettingsManager.getInstance().getValraLinLastSyncTime() >= syncInterval * 60000L) {
            InstabugSDKLogger.d("IBG-Core", "Sync Interval Passed syncing some exceptions");
            return true;
        }
        return false;
    }
}
