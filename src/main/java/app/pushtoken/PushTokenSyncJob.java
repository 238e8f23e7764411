/*
 * Sends the stored push notification token to the server as a POST to /push_token, run as a queued
 * job through a shared singleton. start enqueues a task that reads the token, builds the request
 * and hands it to the shared NetworkManager2 along with a PushTokenCallback, which then updates
 * the sent flag from the outcome. When no token is stored, no request is made and the flag is left
 * unchanged.
 */
package app.pushtoken;

import com.instabug.library.InstabugNetworkJob;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;

import pushnetwork.NetworkManager2;
import pushnetwork.RequestCallbackAdapter;

public final class PushTokenSyncJob extends InstabugNetworkJob {
    public static PushTokenSyncJob instance;

    /**
     * The instance is created lazily on first call; the synchronized method and the inner block
     * both lock the same class monitor.
     */
    public static synchronized PushTokenSyncJob getInstance() {
        PushTokenSyncJob pushTokenSyncJob;
        synchronized (PushTokenSyncJob.class) {
            if (instance == null) {
                instance = new PushTokenSyncJob();
            }
            pushTokenSyncJob = instance;
        }
        return pushTokenSyncJob;
    }

    @Override
    public final void start() {
        enqueueJob("InstabugPushNotificationTokenService", new Runnable() {
            @Override
            public final void run() {
                String pushNotificationToken = InstabugCore.getPushNotificationToken();
                NetworkManager2 instance = NetworkManager2.getInstance();
                PushTokenCallback callback = new PushTokenCallback();
                // The request is built and issued while holding the network manager's monitor.
                synchronized (instance) {
                    if (pushNotificationToken != null) {
                        Request request = new Request.Builder()
                            .endpoint("/push_token")
                            .method("POST")
                            .addParameter(new RequestParameter<>("push_token", pushNotificationToken))
                            .build();

                        String str = "CHATS";
                        // The request goes out under the "CHATS" label with the argument 1, and
                        // the callback is wrapped in an adapter for the network layer.
                        instance.networkManager.doRequest(str, 1, request, new RequestCallbackAdapter(callback));
                    }
                }
            }
        });
    }
}
