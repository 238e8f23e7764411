/*
 * Gzip-compresses an OkHttp request body when the request has both a body and a Content-Encoding
 * header, and passes every other request on untouched. The interceptor has no fields.
 */
package app.gzip;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class GzipInterceptor implements Interceptor {

    // Compresses the body only when the request already carries a Content-Encoding header
    @Override
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response;

        // Any Content-Encoding value qualifies, whatever it says; header() below then replaces
        // that value with gzip instead of adding a second one.
        if (request.body() != null && request.headers().get("Content-Encoding") != null) {
            RequestBody requestBodyOriginal = request.body();
            GzipRequestBody requestBodyAsGzip = new GzipRequestBody(requestBodyOriginal);
            response = chain.proceed(
                    new Request.Builder(request)
                            .header("Content-Encoding", "gzip")
                            .method(request.method(), requestBodyAsGzip)
                            .build()
            );
        } else {
            response = chain.proceed(request);
        }

        return response;
    }
}
