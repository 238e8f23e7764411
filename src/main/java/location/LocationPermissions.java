/*
 * Checks whether the app has been granted any location permission.
 */
package location;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class LocationPermissions {

    public static boolean hasLocationPermission(Context context) {
        // A result of 0 is PackageManager.PERMISSION_GRANTED; either coarse or fine access alone
        // is enough to return true.
        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0 || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0){
            return true;
        }
        return false;
    }
}
