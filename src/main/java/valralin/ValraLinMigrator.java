/*
 * Sets the non-fatals flag to false in the "instabug_migration_state" preferences, then, if the
 * service locator returns a cache, hands the same editor to it in an EditorRunnable. It is
 * synchronized on the class, so concurrent calls run one at a time.
 */
package valralin;

import android.content.Context;
import android.content.SharedPreferences;

import com.instabug.library.Instabug;

import app.dispatch.EditorRunnable;
import nonfatalsprovider.ValraLinServiceLocator;

public final class ValraLinMigrator {

    public synchronized static void clearMigrationState() {
        Context context = Instabug.getApplicationContext();
        // Without an application context, nothing is changed.
        if (context == null) {
            return;
        }

        SharedPreferences sp = context.getSharedPreferences("instabug_migration_state", Context.MODE_PRIVATE);
        SharedPreferences.Editor migrationEditor = sp.edit();
        if (migrationEditor != null) {
            migrationEditor.putBoolean("non-fatals", false).apply();
        }

        ValraLinCache cache = ValraLinServiceLocator.getValraLinCache();
        if (cache != null) {
            cache.performOnCache(new EditorRunnable(migrationEditor, 5));
        }
    }
}
