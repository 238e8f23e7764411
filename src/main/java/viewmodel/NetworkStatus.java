/*
 * Holder for ConnectivityResponse, a value describing network state: the connected flag, an int
 * type and the device API level. equals, hashCode and toString use all three.
 */
package viewmodel;

import android.os.Build;

import app.campaign.ReportFormatter;

public final class NetworkStatus {

    public static final class ConnectivityResponse {
        public final int api;
        public final boolean connected;
        public final int type;

        public ConnectivityResponse(boolean connected, int type) {
            this.connected = connected;
            this.type = type;
            // Taken from the running device at construction, not from a parameter, so any two
            // instances built on the same device agree on it.
            this.api = Build.VERSION.SDK_INT;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ConnectivityResponse)) {
                return false;
            }
            ConnectivityResponse connectivityResponse = (ConnectivityResponse) other;
            // Equal only when the connected flag, type and api all match.
            return this.connected == connectivityResponse.connected && this.type == connectivityResponse.type && this.api == connectivityResponse.api;
        }

        @Override
        public final int hashCode() {
            // Starts from the connected flag as 1 or 0 times 31, mixes in type, then adds api's
            // hash.
            return Integer.hashCode(this.api) + com.mapbox.maps.a_2.a(this.type, (this.connected ? 1 : 0) * 31, 31);
        }

        @Override
        public final String toString() {
            boolean z = this.connected;
            int i = this.type;
            // Text opens with "ConnectivityResponse(connected=", then the flag, ", type=", the
            // type and ", api="; the api value and closing ")" are passed to
            // ReportFormatter.appendAndBuild.
            return ReportFormatter.appendAndBuild(new StringBuilder().append("ConnectivityResponse(connected=").append(z).append(", type=").append(i).append(", api="), this.api, ")");
        }
    }
}
