/*
 * Holds the preferences and network manager that the sync task and response callback read from,
 * plus a debouncer built with a two-second delay.
 */
package userattributes;

import com.instabug.library.internal.utils.PreferencesUtils;
import com.instabug.library.networkv2.NetworkManager;
import com.instabug.library.util.TaskDebouncer;

import java.util.concurrent.TimeUnit;

public final class UserAttributesManager {

    public final TaskDebouncer debouncer = new TaskDebouncer(TimeUnit.SECONDS.toMillis(2));

    public final PreferencesUtils preferences;
    public final NetworkManager networkManager;

    public UserAttributesManager(NetworkManager networkManager, PreferencesUtils preferences) {
        this.preferences = preferences;
        this.networkManager = networkManager;
    }
}
