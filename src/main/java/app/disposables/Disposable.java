/*
 * Contract for releasing a resource and for asking whether that has already happened.
 */
package app.disposables;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
