/*
 * Holds an Android Context from which the image builders load their drawables.
 */
package app.map;

import android.content.Context;

public final class ResourceContext {
    public final Context context;

    public ResourceContext(Context context2) {
        this.context = context2;
    }
}
