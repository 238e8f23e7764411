/*
 * Lifecycle contract: listen, sleep, handle a value of type V, report whether active.
 */
package app.screenrecording;

public interface ViewStateHandler<V> {
    void listen();
    void sleep();
    void handle(V position);
    boolean isActive();
}
