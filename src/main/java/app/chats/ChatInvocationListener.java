/*
 * Responds to a chat prompt option being chosen: it opens InstabugDialogActivity, then shows the
 * chats list when that is allowed and the cache holds a valid chat.
 */
package app.chats;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.instabug.chat.ChatsDelegate;
import com.instabug.chat.cache.ChatsCacheManager;
import com.instabug.library.core.plugin.PluginPromptOption;
import com.instabug.bug.invocation.invocationdialog.InstabugDialogActivity;

public final class ChatInvocationListener implements PluginPromptOption.OnInvocationListener {

    public final Context context;

    public ChatInvocationListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onInvoke(Uri uri, String... str) {
        Intent intentBuildIntent = InstabugDialogActivity.getIntent(context, null, null, null, true);
        context.startActivity(intentBuildIntent);
        // Both checks must pass; an empty valid-chat list leaves only the dialog activity open.
        if (TaskEntry.shouldShowChatsList() && ChatsCacheManager.getValidChats().size() > 0) {
            ChatsDelegate.showChats();
        }
    }

}
