package app.rx;

/**
 * An Rx consumer (the SDK's io.reactivexport Consumer) whose values arrive at
 * onConfigurationChanged.
 */
public interface Consumer<T> extends io.reactivexport.functions.Consumer<T> {
    void onConfigurationChanged(T value);

    @Override
    default void accept(T value) {
        onConfigurationChanged(value);
    }
}
