/*
 * Makes threads that all share one fixed name and one daemon setting, both taken from the
 * constructor.
 */
package app.converter;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final boolean daemon;
    public NamedThreadFactory(String name, boolean daemon) {
        this.name = name;
        this.daemon = daemon;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // The name is not numbered, so every thread from one factory reports the same name.
        Thread result = new Thread(runnable, this.name);
        result.setDaemon(this.daemon);
        return result;
    }
}
