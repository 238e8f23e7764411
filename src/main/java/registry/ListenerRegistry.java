package registry;

import java.util.ArrayList;
import java.util.List;

import listener.Listener;
import listener.ListenerOwner;

/**
 * Wraps a listener owner and keeps the listeners added to a ListenerAware one.
 */
public final class ListenerRegistry {
    public final ListenerOwner delegate;
    public final List<Listener> pendingListeners = new ArrayList<>();

    public ListenerRegistry(ListenerOwner delegate) {
        this.delegate = delegate;
    }
}
