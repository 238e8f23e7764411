/*
 * An OkHttp EventListener factory that gives every call the same listener, EventListener.NONE,
 * held in the adapter field, so event reporting does nothing.
 */
package app.converter;

import okhttp3.Call;
import okhttp3.EventListener;

import kotlin.jvm.internal.Intrinsics;

public final class ConstantCallAdapterFactory implements EventListener.Factory  {
    public final EventListener adapter = EventListener.NONE;

    @Override
    public EventListener create(Call it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.adapter;
    }
}
