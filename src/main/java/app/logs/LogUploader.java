package app.logs;

import android.util.Base64;

import app.network.BaseRequestTask;
import app.perf.SessionManager;

import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.FileToUpload;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.networkv2.request.RequestParameter;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.Objects;

/**
 * Uploads SDK log files to the logs endpoint.
 */
public final class LogUploader extends BaseRequestTask {

    public LogUploadConfig config;

    public static LogUploader instance;

    public LogUploader(NetworkManager manager, LogUploadConfig config, Request.Callbacks callbacks, SessionManager sessionManager) {
        super(manager, callbacks);
        this.config = config;
    }

    /**
     * Uploads each of the given log files in its own request.
     *
     * @param files      A list of files to be uploaded
     * @param identifier The part after the colon in the Basic authorization header
     * @param token      The part before the colon in the Basic authorization header
     * @param appToken   The appToken of the current app
     * @throws UnsupportedEncodingException If UTF-8 charset is not supported by the
     *                                      underlying platform.
     */
    public final void uploadLogs(final List<File> files, String identifier, String token, String appToken) throws UnsupportedEncodingException {
        // Each file gets its own request and its own callback, and an empty list sends nothing.
        for (final File file : files) {
            // A null config throws before the first request is built, but only when the list is
            // not empty.
            Objects.requireNonNull(config);
            // A null token or identifier is sent as the literal text "null". For example, token
            // "u" and identifier "p" give "u:p", which encodes as "Basic dTpw". NO_WRAP keeps line
            // breaks out of the header value.
            final Request request = new Request.Builder().url("https://api.instabug.com/sdklogs/upload").type(2).method("POST").fileToUpload(new FileToUpload("log_file", file.getName(), file.getAbsolutePath(), "file")).addParameter(new RequestParameter<>("app_token", appToken)).addHeader(new RequestParameter<>("Authorization", "Basic " + Base64.encodeToString(((token == null) ? "null" : token).concat(":").concat(((identifier == null) ? "null" : identifier)).getBytes("UTF-8"), Base64.NO_WRAP))).build();
            manager.doRequest("CORE", 2, request, new Request.Callbacks<RequestResponse, Throwable>() {
                @java.lang.Override()
                public void onSucceeded(final RequestResponse requestResponse) {
                    // Success reports the path of the file this request carried, so the caller can
                    // tell which file finished.
                    if (((request.getFileToUpload()) != null)) {
                        java.lang.String filePath = request.getFileToUpload().getFilePath();
                        // With no callbacks set, success and failure are both dropped silently.
                        if (((callbacks) != null)) {
                            callbacks.onSucceeded(filePath);
                        }
                    }
                }

                @java.lang.Override()
                public void onFailed(final java.lang.Throwable throwable) {
                    if (((callbacks) != null)) {
                        callbacks.onFailed(throwable);
                    }
                }
            });
        }
    }
}
