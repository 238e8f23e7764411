/*
 * IOException whose getMessage always returns its fixed message field, ignoring the superclass
 * message.
 */
package com.brirador.app.network.exceptions;

import java.io.IOException;

public final class NoConnectivityException extends IOException {
    public final String message = "No Internet Connection";

    @Override
    public final String getMessage() {
        return message;
    }

}
