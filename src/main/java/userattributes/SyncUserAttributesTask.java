/*
 * Runnable that sends the user-attributes request through the manager's network manager only when
 * the stored time to live has passed since the last stored sync, and hands the response to a
 * UserAttributesResponseCallback wrapping the given callbacks.
 */
package userattributes;

import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.TimeUtils;

/**
 * Syncs the user attributes to the server once the last sync is older than their time to live.
 */
public final class SyncUserAttributesTask implements Runnable {

    public final UserAttributesManager service;
    public final Request request;
    public final Request.Callbacks callbacks;


    public SyncUserAttributesTask(UserAttributesManager service, Request request, Request.Callbacks callbacks) {
        this.service = service;
        this.request = request;
        this.callbacks = callbacks;
    }

    @Override
    public final void run() {
        // For example, a last sync at 1000 ms and a ttl of 60000 ms sends the request only once
        // the current time passes 61000 ms; a null request is never sent.
        if (TimeUtils.currentTimeMillis() - service.preferences.getLong("key_user_attrs_last_sync")
                > service.preferences.getLong("key_user_attrs_ttl") && request != null) {
            service.networkManager.doRequest("CORE", 1, request, new UserAttributesResponseCallback(service, callbacks));
        }
    }
}
