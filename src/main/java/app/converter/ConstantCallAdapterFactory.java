package app.converter;

import http.CallListener;
import http.HttpCall;

import runtime.Intrinsics;

/**
 * Hands out one shared listener for every call instead of building one per call.
 */
public final class ConstantCallAdapterFactory implements CallListener.Factory  {
    public final CallListener adapter = CallListener.NONE;

    @Override
    public CallListener create(HttpCall it) {
        // A null call is rejected even though the listener returned never depends on it.
        Intrinsics.checkNotNullParameter(it, "it");
        return this.adapter;
    }
}
