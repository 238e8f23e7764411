package app.chats;

import android.content.Context;

import com.instabug.chat.cache.ChatsCacheManager;
import com.instabug.library.networkv2.NetworkManager;

import java.util.List;

import models.AttachmentDraft;
import models.ReportCategory;
import sync.OfflineChatsUploader;

public final class OfflineChatsSyncTask implements Runnable {

    public final Context context;

    public OfflineChatsSyncTask(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        List<ReportCategory> offlineChats = ChatsCacheManager.getOfflineChats();
        List<AttachmentDraft> offlineMessages = ChatsCacheManager.getOfflineMessages();
        // The uploader starts only when at least one offline chat or message is pending and the
        // device is online. With both lists empty, nothing happens.
        if ((!offlineChats.isEmpty() || !offlineMessages.isEmpty()) && NetworkManager.isOnline(context)) {
            OfflineChatsUploader.getInstance().start();
        }
    }

}
