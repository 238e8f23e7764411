/*
 * Contract for the user data store that UserPreferences implements: profile fields, id and token,
 * last-update time, one-way permission-request flags and an observable request flag.
 */
package app.user;

import kotlinx.coroutines.flow.StateFlow;

import org.threeten.bp.LocalDateTime;

public interface UserStore {

    String name();

    String email();

    String getPhone();

    String getToken();

    Long getUserId();

    void clear();

    /**
     * Pairs with setRequestFlag, which supplies its values in UserPreferences.
     */
    StateFlow<Boolean> observeRequestFlag();

    void setUserId(long l);

    void setPhone(String phone);

    void setName(String s);

    void setEmail(String email);

    void setToken(String token);

    LocalDateTime getLastUpdate();

    void setLastUpdate(LocalDateTime timestamp);

    boolean isForegroundPermissionRequested();

    void setForegroundPermissionRequested();

    boolean isBackgroundPermissionRequested();

    void setBackgroundPermissionRequested();

    void setRequestFlag(boolean b);
}
