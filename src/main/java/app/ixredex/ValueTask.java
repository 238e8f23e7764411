/*
 * Wraps the static b_2.b lookup for one key as a Callable, so the lookup can be submitted to an
 * executor and its Object result read later.
 */
package app.ixredex;

import java.util.concurrent.Callable;

public final class ValueTask implements Callable {
    public final com.instabug.library.visualusersteps.b_2 helper;
    public final String key;

    public ValueTask(com.instabug.library.visualusersteps.b_2 helper, String key) {
        this.helper = helper;
        this.key = key;
    }

    @Override
    public final Object call() {
        return com.instabug.library.visualusersteps.b_2.b(this.helper, this.key);
    }
}
