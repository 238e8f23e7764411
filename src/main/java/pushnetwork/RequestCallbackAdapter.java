/*
 * Adapts a network request's callbacks into a Boolean result for the wrapped callback, and passes
 * failures through unchanged.
 */
package pushnetwork;

import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;

/**
 * Hands a request's outcome on as a Boolean: true when the server answered 200.
 */
public final class RequestCallbackAdapter implements Request.Callbacks<RequestResponse, Throwable> {
    public final Request.Callbacks callback;

    public RequestCallbackAdapter(Request.Callbacks callback) {
        this.callback = callback;
    }

    @Override
    public void onSucceeded(RequestResponse response) {
        // A null response or any code other than 200, such as 201 or 204, is reported as a success
        // with false, not as a failure.
        callback.onSucceeded(response != null && response.getResponseCode() == 200);
    }

    @Override
    public void onFailed(Throwable error) {
        callback.onFailed(error);
    }
}
