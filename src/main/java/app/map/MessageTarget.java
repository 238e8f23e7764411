/*
 * Forwards a zoom bounds call to MapFragment, putting 11 in place of the first value when bit 0 of
 * the mask is set.
 */
package app.map;

public interface MessageTarget {

    public static final class MessageDispatcher {
        public static void dispatch(MessageTarget messageTarget, byte b, byte b2, int i, Object obj) {
            MapFragment mapFragment = (MapFragment) messageTarget;
            mapFragment.setZoomBounds((i & 1) != 0 ? (byte) 11 : b, b2);
        }
    }
}
