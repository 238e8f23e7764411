/*
 * A RequestBody that streams a wrapped body through okio's GzipSink, so the bytes sent are the
 * gzip form of what the wrapped body writes. It reports the wrapped content type, and the length
 * stays at RequestBody's default of -1 (unknown).
 */
package app.gzip;

import java.io.IOException;

import kotlin.io.CloseableKt;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

public final class GzipRequestBody extends RequestBody {
    public final RequestBody delegate;

    public GzipRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public final MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public final void writeTo(BufferedSink sink) throws IOException {
        BufferedSink gzipBodyContainer = Okio.buffer(new GzipSink(sink));

        try {
            delegate.writeTo(gzipBodyContainer);
        } catch (Throwable throwable) {
            try {
                throw throwable;
            } finally {
                CloseableKt.closeFinally(gzipBodyContainer, throwable);
            }
        }

        // Closing is required: it flushes the buffer and makes GzipSink finish the gzip stream. On
        // the error path, closeFinally closes the same way but keeps the original throwable.
        CloseableKt.closeFinally(gzipBodyContainer, null);
    }
}
