/*
 * Receives one boxed Boolean result through onResult, so it may be null.
 */
package app.callback2;

public interface BooleanCallback {

    void onResult(Boolean result);
}
