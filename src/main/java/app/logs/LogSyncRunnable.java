/*
 * Holds log files, credentials and an app token so that a later run can upload them through the
 * sync manager's current uploader, passing every file in one call. Nothing happens when no
 * uploader is set, and an encoding failure is logged instead of thrown.
 */
package app.logs;

import com.instabug.library.util.InstabugSDKLogger;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public final class LogSyncRunnable implements Runnable {

    public final File[] files;
    public final java.lang.String password;
    public final java.lang.String username;
    public final java.lang.String appToken;
    public final app.logs.LogSyncManager syncer;

    @Override()
    public final void run() {
        app.logs.LogUploader uploader = syncer.uploader;
        if (((uploader) != null)) {
            try {
                // Passing the password and then the username makes the uploader's Basic header
                // read username:password.
                uploader.uploadLogs(java.util.Arrays.asList(this.files), password, username, appToken);
            } catch (java.io.UnsupportedEncodingException e) {
                com.instabug.library.util.InstabugSDKLogger.e("IBG-Core", "error while syncing logs", e);
            }
        }
    }

    public LogSyncRunnable(app.logs.LogSyncManager syncer, java.io.File[] files, java.lang.String password, java.lang.String username, java.lang.String appToken) {
        super();
        this.syncer = syncer;
        this.files = files;
        this.password = password;
        this.username = username;
        this.appToken = appToken;
    }
}
