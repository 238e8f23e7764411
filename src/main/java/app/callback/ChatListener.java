/*
 * Callback contract for receiving an unread-message count and a visibility change.
 */
package app.callback;

public interface ChatListener {
    void onUnreadCount(int count);

    void onVisibilityChanged(boolean visible);
}
