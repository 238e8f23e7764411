package location;

import android.content.Context;

import compat.ContextPermissions;

public final class LocationPermissions {

    /**
     * 0 is PackageManager.PERMISSION_GRANTED. Coarse or fine location alone is enough.
     */
    public static boolean hasLocationPermission(Context context) {
        if (ContextPermissions.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0 || ContextPermissions.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0){
            return true;
        }
        return false;
    }
}
