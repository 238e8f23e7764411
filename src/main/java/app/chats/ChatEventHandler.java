/*
 * Keeps the chat cache and server sync in step with core SDK events, and acts only while in-app
 * messaging is enabled. onEvent casts each event to SDKCoreEvent and switches on its type string.
 * Network activation and session end both flush the cache and queue OfflineChatsSyncTask on the IO
 * pool. Network activation then starts the SynchronizationManager, while session end stops it.
 * Session start loads the cache on a named single-thread executor before syncing.
 */
package app.chats;

import android.content.Context;

import com.instabug.chat.cache.ChatsCacheManager;
import com.instabug.chat.synchronization.SynchronizationManager;
import com.instabug.library.Feature;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.core.eventbus.coreeventbus.SDKCoreEvent;
import com.instabug.library.util.InstabugSDKLogger;
import com.instabug.library.util.threading.PoolProvider;

import java.util.Objects;

import cache.CacheFlusher;
import cache.CacheLoadTask;
import eventbus.EventSubscriber;
import settings.ChatSettings;

public final class ChatEventHandler implements EventSubscriber {

    public final Context context;

    public ChatEventHandler(Context context) {
        this.context = context;
    }

    @Override
    public final void onEvent(Object obj) {
        // The cast assumes the bus delivers only SDKCoreEvent objects; any other object throws
        // ClassCastException here.
        SDKCoreEvent sDKCoreEvent = (SDKCoreEvent) obj;
        Context context = this.context;
        // Events that arrive while the feature is disabled are dropped, not queued for later.
        if (InstabugCore.getFeatureState(Feature.IN_APP_MESSAGING) == Feature.State.ENABLED) {
            String type = sDKCoreEvent.getType();
            // A null type fails fast here with NullPointerException, before it reaches the switch.
            Objects.requireNonNull(type);
            switch (type) {
                case "encryption_state":
                    ChatsCacheManager.migrateOnEncryptionStateChange();
                    break;
                case "network":
                    if (sDKCoreEvent.getValue().equals("activated")) {
                        CacheFlusher.flush();
                        // Offline chats are queued for upload only when a context exists, but sync
                        // runs in either case.
                        if (context != null) {
                            PoolProvider.postIOTask(new OfflineChatsSyncTask(context));
                        } else {
                            InstabugSDKLogger.e("IBG-BR", "Context was null during Chats retrieval from DB.");
                        }
                        SynchronizationManager.getInstance().sync();
                    }
                    break;
                case "user":
                    // Values other than logged_in and logged_out fall through with no action.
                    if (sDKCoreEvent.getValue().equals("logged_in")) {
                        SynchronizationManager.getInstance().sync();
                    }
                    if (sDKCoreEvent.getValue().equals("logged_out")) {
                        ChatSettings.setLastSyncTime(0L);
                        break;
                    }
                    break;
                case "session":
                    if (sDKCoreEvent.getValue().equals("started")) {
                        // The cache load is handed to the executor and not awaited, so sync starts
                        // without waiting for the load to finish.
                        PoolProvider.getSingleThreadExecutor("chats-cache-executor").execute(new CacheLoadTask(context));
                        SynchronizationManager.getInstance().sync();
                        com.instabug.chat.a_2.b();
                    }
                    if (sDKCoreEvent.getValue().equals("finished")) {
                        // Session end repeats the network-activation steps but ends by stopping
                        // synchronization instead of starting it.
                        CacheFlusher.flush();
                        if (context != null) {
                            PoolProvider.postIOTask(new OfflineChatsSyncTask(context));
                        } else {
                            InstabugSDKLogger.e("IBG-BR", "Context was null during Chats retrieval from DB.");
                        }
                        SynchronizationManager.getInstance().stop();
                        break;
                    }
                    break;
                case "invocation":
                    // Result is unused; invocation events need no handling here.
                    sDKCoreEvent.getValue().equals("invoked");
                    break;
            }
        }
    }

}
