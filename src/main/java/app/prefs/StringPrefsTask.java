/*
 * One class serves three unrelated callbacks, and each gives its own meaning to the same three
 * untyped fields. As a ReturnableRunnable, run() branches on kind to write a string set through an
 * ExecutorEditor or to read a string through ExecutorPreferences. As a navigation listener it
 * treats the fields as activity, navigation controller and drawer binding. As a
 * QueryFeaturesCallback it forwards them to AnnotationManagerImpl. Each path casts the fields, so
 * a non-null instance built for one role fails its casts in another.
 */
package app.prefs;

import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;
import com.instabug.library.Feature;
import com.instabug.library.apichecker.ReturnableRunnable;
import com.instabug.library.encryption.EncryptionManager;
import com.instabug.library.g_2;
import com.mapbox.bindgen.Expected;
import com.mapbox.maps.QueryFeaturesCallback;
import com.mapbox.maps.plugin.annotation.AnnotationManagerImpl;
import com.brirador.app.R;
import com.brirador.app.screen.main.MainActivity;

import app.bugreport.BugReportCoroutine;
import app.bugreport.LogoutIfSyncedCoroutine;
import app.coroutines.CoroutineHelpers;
import app.databinding.NavDrawerBinding;
import app.internal.Intrinsics;
import app.lifecycle.Checks;
import app.navigation.NavigationController;
import app.tasks.TasksFilter;
import app.util.NavigationHelper;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

public final class StringPrefsTask implements ReturnableRunnable, QueryFeaturesCallback, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Only run() reads this. 0 selects the string-set write and any other value selects the string
     * read.
     */
    public final int kind;
    /**
     * For kind 0, receiver is the Set, secondary the ExecutorEditor and key the preference key.
     * For reads, receiver is the ExecutorPreferences and secondary the default.
     */
    public final Object receiver, secondary, key;


    /**
     * nav drawer
     */
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        MainActivity activity = (MainActivity) receiver;
        NavigationController drawer = (NavigationController) secondary;
        NavDrawerBinding drawerBinding = (NavDrawerBinding) key;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(drawer, "$this_run");
        Intrinsics.checkNotNullParameter(drawerBinding, "$this_apply");
        Intrinsics.checkNotNullParameter(item, "item");
        boolean neChange;
        // The return value tells NavigationView whether to show the item as selected. The
        // bug-report item gives false, logout gives true, and any other item gives whatever
        // NavigationHelper.onItemSelected decides for the drawer.
        switch (item.getItemId()) {
            case R.id.report_bug:
                neChange = false;
                CoroutineHelpers.launch(Checks.scopeOf(activity), null, 0, new BugReportCoroutine(activity, null), 3);
                break;
            case R.id.logout:
                neChange = true;
                CoroutineHelpers.launch(Checks.scopeOf(activity), null, 0, new LogoutIfSyncedCoroutine(activity, null), 3);
                break;
            default:
                neChange = NavigationHelper.onItemSelected(item, drawer);
        }
        // c(false) on sideDrawer is called only when the result is true, so the bug-report item
        // skips it.
        if(neChange) drawerBinding.sideDrawer.c(false);
        return neChange;
    }


    // kind 0 stores a string set (encrypted when enabled); otherwise reads a string and decrypts it
    @Override
    public final Object run() {
        switch (kind) {
            case 0: {
                Set<String> set = (Set<String>) receiver;
                ExecutorEditor executorEditor = (ExecutorEditor) secondary;
                String str = (String) key;
                Intrinsics.checkNotNullParameter(executorEditor, "this$0");
                g_2 core = g_2.k();
                if (core.g() != Feature.State.ENABLED) {
                    executorEditor.delegate.putStringSet(str, set);
                } else {
                    // LinkedHashSet keeps the input's iteration order. A null input is stored here
                    // as an empty set, while the non-ENABLED path passes null straight to
                    // putStringSet.
                    Set<String> hashSet = new LinkedHashSet<>();
                    if (set != null) {
                        for (String value : set) {
                            String encrypted = EncryptionManager.encrypt(value);
                            // A value for which encrypt returns null is stored as plain text.
                            // Example: for "a","b" where only "b" encrypts, the stored set holds
                            // "a" and the ciphertext of "b".
                            if (encrypted != null) {
                                hashSet.add(encrypted);
                            } else {
                                hashSet.add(value);
                            }
                        }
                    }
                    executorEditor.delegate.putStringSet(str, hashSet);
                }
                return executorEditor;
            }

            default: {
                ExecutorPreferences executorPreferences = (ExecutorPreferences) receiver;
                String str = (String) key;
                String defaultValue = (String) secondary;
                Intrinsics.checkNotNullParameter(executorPreferences, "this$0");
                // The delegate applies the default first, so a returned default also goes through
                // decrypt when the state is ENABLED.
                String string = executorPreferences.delegate.getString(str, defaultValue);
                g_2 core = g_2.k();
                if (core.g() != Feature.State.ENABLED) {
                    return string;
                }
                String decrypted = EncryptionManager.decrypt(string);
                // If decrypt gives null, the text is returned as stored.
                if (decrypted != null) {
                    return decrypted;
                }
                return string;
            }
        }
    }

    /**
     * Used by ExecutorPreferences.getString. Note the order: defValue goes into secondary and the
     * preference key into key.
     */
    public StringPrefsTask(ExecutorPreferences sharedPreferences, String str, String defaultValue) {
        kind = 1;
        receiver = sharedPreferences;
        key = str;
        secondary = defaultValue;
    }

    public StringPrefsTask(Object receiver, Object secondary, Object key, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.secondary = secondary;
        this.key = key;
    }

    /**
     * Casts the fields to AnnotationManagerImpl, CountDownLatch and TasksFilter and passes them
     * with the query result to AnnotationManagerImpl.a.
     */
    @Override
    public final void run(Expected expected) {
        AnnotationManagerImpl.a((AnnotationManagerImpl) receiver,
                (CountDownLatch) secondary, (TasksFilter) key,
                expected);
    }

}
