/*
 * Background runnable that ChatEventHandler posts on network activation and session end. It starts
 * the message uploader job only when the cache holds an offline chat or message and the device is
 * online.
 */
package app.chats;

import android.content.Context;

import com.instabug.chat.cache.ChatsCacheManager;
import com.instabug.library.networkv2.NetworkManager;

import java.util.List;

import com.instabug.chat.model.Message;
import com.instabug.chat.model.Chat;
import com.instabug.chat.network.InstabugMessageUploaderJob;

public final class OfflineChatsSyncTask implements Runnable {

    public final Context context;

    public OfflineChatsSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        List<Chat> offlineChats = ChatsCacheManager.getOfflineChats();
        List<Message> offlineMessages = ChatsCacheManager.getOfflineMessages();
        // Both cache lists are read before the online check, so the cache is queried even while
        // offline.
        if ((!offlineChats.isEmpty() || !offlineMessages.isEmpty()) && NetworkManager.isOnline()) {
            InstabugMessageUploaderJob.getInstance().start();
        }
    }

}
