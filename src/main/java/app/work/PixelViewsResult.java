/*
 * Result of a pixel-view load: either the shared Empty instance, or Success carrying the views and
 * a total pixel count.
 */
package app.work;

import app.map.PixelView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public abstract class PixelViewsResult {

    public static final class Empty extends app.work.PixelViewsResult {
        /**
         * Single shared instance. Empty does not override equals, so comparisons rely on identity
         * with this instance.
         */
        public static final app.work.PixelViewsResult.Empty instance = new app.work.PixelViewsResult.Empty();
    }

    public static final class Success extends app.work.PixelViewsResult {
        public final List<PixelView> pixelViews;
        /**
         * Stored as given. Nothing here checks it against the size of pixelViews.
         */
        public final int totalPixels;

        public Success(List<PixelView> pixelViews, int totalPixels) {
            Intrinsics.checkNotNullParameter(pixelViews, "pixelViews");
            this.pixelViews = pixelViews;
            this.totalPixels = totalPixels;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) return true;
            if (!(obj instanceof app.work.PixelViewsResult.Success)) return false;
            app.work.PixelViewsResult.Success success = (app.work.PixelViewsResult.Success) obj;
            if (!Intrinsics.areEqual(pixelViews, success.pixelViews)) return false;
            return totalPixels == success.totalPixels;
        }

        @Override
        public final int hashCode() {
            // Example: an empty list hashes to 1 under the List contract, so Success(emptyList, 5)
            // gives 1*31 + 5 = 36. equals checks the same two fields, so equal results share a
            // hash.
            int hash = pixelViews.hashCode() * 31;
            int totalHash = Integer.hashCode(totalPixels);
            return hash + totalHash;
        }

        @Override
        public final String toString() {
            return "Success(pixelViews=" + pixelViews + ", totalPixels=" + totalPixels + ")";
        }

    }
}
