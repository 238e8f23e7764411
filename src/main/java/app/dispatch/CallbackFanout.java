/*
 * Fans each CameraDevice state event out to a fixed list of callbacks, calling them in the order
 * the constructor received them. The constructor copies the input into its own list and drops
 * EmptyDeviceCallback entries; the four overrides then walk that copy. An exception from one
 * callback stops delivery to the callbacks after it.
 */
package app.dispatch;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Broadcasts StateCallback lifecycle events to a list of callbacks.
 *
 * <p>Skips {@link EmptyDeviceCallback} instances.
 */
public final class CallbackFanout extends CameraDevice.StateCallback {

    public final ArrayList callbacks = new ArrayList();

    /**
     * An empty input, or one holding only EmptyDeviceCallback instances, leaves the list empty, so
     * every event does nothing. Later changes to the input list are not seen.
     */
    public CallbackFanout(List<CameraDevice.StateCallback> list) {
        final Iterator it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                return;
            }
            CameraDevice.StateCallback item = (CameraDevice.StateCallback) it.next();
            if (!(item instanceof EmptyDeviceCallback)) {
                callbacks.add(item);
            }
        }
    }

    @Override
    public void onClosed(CameraDevice device) {
        final Iterator iterator = this.callbacks.iterator();
        while (iterator.hasNext()) {
            CameraDevice.StateCallback scb = (CameraDevice.StateCallback) iterator.next();
            scb.onClosed(device);
        }
    }

    @Override
    public void onDisconnected(CameraDevice device) {
        final Iterator scbs = this.callbacks.iterator();
        while (scbs.hasNext()) {
            ((CameraDevice.StateCallback) scbs.next()).onDisconnected(device);
        }
    }

    @Override
    public void onError(CameraDevice device, int error) {
        final Iterator it = this.callbacks.iterator();
        while (it.hasNext()) {
            CameraDevice.StateCallback scb = (CameraDevice.StateCallback) it.next();
            // The error code is passed unchanged to each callback.
            scb.onError(device, error);
        }
    }

    @Override
    public void onOpened(CameraDevice device) {
        final Iterator scbs=this.callbacks.iterator();
        while (scbs.hasNext()) {
           CameraDevice.StateCallback  scb = (CameraDevice.StateCallback) scbs.next();
            scb.onOpened(device);
        }
    }
}
