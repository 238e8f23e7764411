package app.async;

import androidx.camera.core.ImageCaptureException;

import java.util.Objects;

/**
 * Runs one of two tasks that take two arguments, chosen by type. The default case forwards second
 * to first.
 */
public final class PairedTaskRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public PairedTaskRunnable(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0: {
                androidx.camera.core.h_2 capture = (androidx.camera.core.h_2) first;
                androidx.camera.core.h_2.m_2 callback = (androidx.camera.core.h_2.m_2) second;
                Objects.requireNonNull(capture);
                // The capture's string form is included in the message.
                callback.a(new ImageCaptureException(4, "Not bound to a valid Camera [" + capture + "]", null));
                break;
            }
            default: {
                androidx.camera.core.o_2.d_2 receiver = (androidx.camera.core.o_2.d_2) first;
                androidx.camera.core.r_2 request = (androidx.camera.core.r_2) second;
                receiver.c(request);
                break;
            }
        }
    }
}
