/*
 * Suspending contract that resolves a Uri under a given name and completes through the
 * continuation.
 */
package app.support;

import android.net.Uri;

import kotlin.coroutines.Continuation;

public interface UriResolver {
    Object resolve(Uri uri, String name, Continuation<? super Uri> continuation);
}
