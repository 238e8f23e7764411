/*
 * Grab bag of static helpers and a singleton that supplies a config flag value and receives
 * settings-fetch results. It includes radix validation, a choice of collection for contains
 * lookups, camera exception wrapping, case-insensitive character comparison, location engine
 * selection, colon-joined string building, character and byte classification, and recoloring a
 * view's background drawable. The helpers share no state, apart from the static marker objects
 * declared at the top.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;
import android.view.View;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;

import com.google.android.gms.common.GoogleApiAvailability;

import platform.Checks;

import common.ConfigFlagsProvider;

import measurement.FlagStore;
import measurement.FlagStores;
import measurement.ValueSupplier;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.Set;

import location.AndroidLocationEngine;
import location.GoogleLocationEngine;
import location.LocationEngine;
import location.LocationEngineProxy;

import tasks.FeatureCallback;
import tasks.FeatureResult;

import collections.CollectionFlags;
import collections.CollectionUtils;

import coroutines.ReleaseTask;

import ranges.IntRange;

import support.SharedObject;

public class MiscUtils implements ValueSupplier, FeatureCallback {
    public static final MiscUtils INSTANCE = new MiscUtils();

    public static final SharedObject sharedLock = new SharedObject();
    public static final ReleaseTask conditionFalse = new ReleaseTask("CONDITION_FALSE");
    public static final ReleaseTask listEmpty = new ReleaseTask("LIST_EMPTY");

    /**
     * Accepts 2 through 36 inclusive; for example, 16 passes and 1 throws with a message that
     * prints the allowed range.
     */
    public static final int checkRadix(int radix) {
        if (new IntRange(2, 36).contains(radix)) {
            return radix;
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("radix ");
            sb.append(radix);
            sb.append(" was not in valid range ");
            sb.append(new IntRange(2, 36));
            throw new IllegalArgumentException(sb.toString());
        }
    }
    /**
     * Decides whether collection1 should become a HashSet for repeated membership tests. Sets are
     * returned as they are, as is any collection when collection2 has fewer than two elements.
     * Otherwise a HashSet copy is made only when the flag is on and collection1 is an ArrayList of
     * more than two elements. collection1 must be a Collection, or the cast throws.
     */
    public static final Collection mergeCollections(Iterable collection1, Iterable collection2) {
        Collection baseCollection = (Collection) collection1;
        if (collection1 instanceof Set) {
            return baseCollection;
        } else {
            if (((Collection) collection2).size() < 2) {
                return baseCollection;
            } else {
                boolean useOptimizedCollection = CollectionFlags.brittleContainsOptimization && baseCollection.size() > 2 && baseCollection instanceof ArrayList;
                return useOptimizedCollection ? CollectionUtils.toHashSet(collection1) : baseCollection;
            }
        }
    }

    public static CameraUnavailableException toCameraUnavailable(CameraAccessExceptionCompat e) {
        switch (e.r) {
        }
        // Every input is wrapped the same way, whatever its reason code.
        return new CameraUnavailableException(e);
    }

    /**
     * Exact equality wins first. Ignoring case, the uppercase forms are compared, then the
     * lowercase of those forms, which catches letters whose uppercase forms differ but whose
     * lowercase forms agree. For example, 'a' and 'A' match through the uppercase step.
     */
    public static final boolean regionMatches(char thisChar, char otherChar, boolean ignoreCase) {
        boolean equal;
        if (thisChar == otherChar) {
            equal = true;
        } else {
            if (!ignoreCase) {
                equal = false;
            } else {
                char c1 = Character.toUpperCase(thisChar);
                char c2 = Character.toUpperCase(otherChar);
                equal = c1 == c2 || Character.toLowerCase(c1) == Character.toLowerCase(c2);
            }
        }
        return equal;
    }

    public static LocationEngine createLocationClient(Context context) {
        Objects.requireNonNull(context, "context == null");
        // The Google engine is chosen only when the location API class is on the classpath and, if
        // the availability class is present, Play services reports status 0. Otherwise the
        // platform engine is used. Both engines get the application context, not the one passed
        // in.
        boolean canUseLocation = Checks.isClassPresent("com.google.android.gms.location.LocationServices");
        if (Checks.isClassPresent("com.google.android.gms.common.GoogleApiAvailability")) {
            int status = GoogleApiAvailability.d.isGooglePlayServicesAvailable(context);
            canUseLocation &= status == 0;
        }

        if (canUseLocation) {
            return new LocationEngineProxy<>(new GoogleLocationEngine(context.getApplicationContext()));
        } else {
            return new LocationEngineProxy<>(new AndroidLocationEngine(context.getApplicationContext()));
        }
    }

    public static String formatPair(String value1, String value2) {
        // Capacity is sized to the exact output. String.valueOf counts a null value2 as the four
        // characters "null", matching what append writes, while a null value1 throws. For example,
        // ("a", "bc") gives "a:bc" with capacity 4.
        StringBuilder sb = new StringBuilder(
                value1.length() + 1 + String.valueOf(value2).length());
        sb.append(value1);
        sb.append(":");
        sb.append(value2);
        return sb.toString();
    }

    public static String formatTriple(String value1, String value2, String value3) {
        // Same sizing as formatPair with two separators; ("a", "b", "c") gives "a:b:c" with
        // capacity 5.
        StringBuilder sb = new StringBuilder(
                value1.length() + 2 + String.valueOf(value2).length() +
                        String.valueOf(value3).length());
        sb.append(value1);
        sb.append(":");
        sb.append(value2);
        sb.append(":");
        sb.append(value3);
        return sb.toString();
    }

    @Override
    public Object getValue() {
        FlagStore store = FlagStores.DEFAULT;
        // The config flag's value is narrowed to int and boxed.
        return (int)ConfigFlagsProvider.INSTANCE.get().value();
    }

    @Override
    public Object onSettingsFetched(FeatureResult featureResult) {
        // A failed fetch is only logged with its exception; the result is null either way, so
        // callers cannot tell from the return value whether the fetch succeeded.
        if (!featureResult.isSuccessful()) {
            Log.e(
                    "FirebaseCrashlytics",
                    "Error fetching settings.",
                    featureResult.getException());
        }
        return null;
    }
    public static final boolean isWhitespaceOrSpace(char c) {
        boolean whitespace;
        // Either test is enough; a no-break space such as U+00A0 fails isWhitespace but passes
        // isSpaceChar.
        if (!Character.isWhitespace(c) && !Character.isSpaceChar(c)) {
            whitespace = false;
        } else {
            whitespace = true;
        }
        return whitespace;
    }
    public static boolean isUtf8Continuation(byte b) {
        boolean result;
        // Signed bytes from -128 through -65 are unsigned 0x80 through 0xBF, the 10xxxxxx pattern
        // UTF-8 uses for continuation bytes.
        if (b <= -65) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    public static void setBackgroundColor(View view , int color){
        if(view != null){
            Drawable background = view.getBackground();

            // Only shape, gradient and plain color backgrounds are recolored; other drawable types
            // and null views are left unchanged.
            if (background instanceof ShapeDrawable) {
                ((ShapeDrawable) background).getPaint().setColor(color);

            } else if (background instanceof GradientDrawable) {
                ((GradientDrawable) background).setColor(color);

            } else if (background instanceof ColorDrawable) {
                ((ColorDrawable) background).setColor(color);
            }
        }
    }
}
