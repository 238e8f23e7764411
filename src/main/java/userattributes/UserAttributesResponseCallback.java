/*
 * A null response or a code of 400 or more is dropped, any other code records the sync time, and
 * only a 200 goes on to store the hash and time to live and pass a list of UserAttributeEntry
 * objects to the delegate. SyncUserAttributesTask compares the stored sync time and time to live
 * to decide whether to send the next request.
 */
package userattributes;

import com.instabug.library.model.UserAttributes;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import userattributemodel.UserAttributeEntry;

import org.json.JSONException;

/**
 * Wraps the given request callback, storing the sync time, hash and time to live of the user attributes
 * in the preferences before passing the received attributes on.
 */
public final class UserAttributesResponseCallback implements Request.Callbacks<RequestResponse, Throwable> {

    public final UserAttributesManager service;
    public final Request.Callbacks delegate;

    public UserAttributesResponseCallback(UserAttributesManager service, Request.Callbacks delegate) {
        this.service = service;
        this.delegate = delegate;
    }

    @Override
    public final void onSucceeded(RequestResponse response) {
        // Neither of the delegate's methods is called here, so the caller gets no callback for
        // these responses.
        if (response == null || response.getResponseCode() >= 400) {
            return;
        }

        // Written for every code below 400; a 304, for example, updates the sync time here and
        // skips the rest.
        service.preferences.saveOrUpdateLong("key_user_attrs_last_sync", TimeUtils.currentTimeMillis());

        if (response.getResponseCode() == 200) {
            // save the hash sent in the If-Match header
            String etag = (String) response.getHeaders().get("If-Match");
            service.preferences.saveOrUpdateString("key_user_attrs_hash", etag);

            String responseBody;
            if (response.getResponseBody() == null) {
                // A missing body is treated as an empty JSON object so parsing still runs.
                responseBody = "{}";
            } else {
                responseBody = (String) response.getResponseBody();
            }

            UserAttributes attributesResponse = null;
            try {
                attributesResponse = new UserAttributes();
                attributesResponse.fromJson(responseBody);
            } catch (JSONException e) {
                // On a parse error the delegate's onFailed gets the exception and the null result
                // skips the ttl update, while the sync time and hash already written stay stored.
                attributesResponse = null;
                onFailed(e);
            }

            if (attributesResponse != null) {
                // The ttl arrives in seconds; 3600 becomes 3600000 ms, the unit
                // SyncUserAttributesTask compares against.
                long timeToLiveMillis = TimeUnit.SECONDS.toMillis(attributesResponse.getTtl());
                service.preferences.saveOrUpdateLong("key_user_attrs_ttl", timeToLiveMillis);

                Map<String, String> data = attributesResponse.getMap();
                if (data != null) {
                    ArrayList<UserAttributeEntry> entries = new ArrayList<>();
                    for (Map.Entry<String, String> entry : data.entrySet()) {
                        // Each map entry keeps its key and value; the other three arguments are
                        // always null, false and 0.
                        UserAttributeEntry userAttribute = new UserAttributeEntry(entry.getKey(), entry.getValue(), null, false, 0);
                        entries.add(userAttribute);
                    }

                    delegate.onSucceeded(entries);
                } else {
                    // A missing map still reports success, with an empty list.
                    delegate.onSucceeded(new ArrayList<>());
                }
            }
        }
    }

    @Override
    public final void onFailed(Throwable error) {
        delegate.onFailed(error);
    }
}
