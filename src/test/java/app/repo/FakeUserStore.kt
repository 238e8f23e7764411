/*
 * Implements UserStore with fixed answers for repository tests. The token and user id come from
 * the constructor, and the last-update time is the only value a setter changes. Every other setter
 * and clear does nothing, so getToken keeps returning the constructor's token.
 */
package app.repo

import app.user.UserStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.threeten.bp.LocalDateTime

/** A signed-in user for repository tests: a token, an id, a name and a last-sync time. */
class FakeUserStore(private val token: String?, private val userId: Long = 9L) : UserStore {
    private var lastUpdate = LocalDateTime.of(2026, 1, 1, 0, 0)
    override fun name() = "tester"
    override fun email() = null
    override fun getPhone() = "0500000000"
    override fun getToken() = token
    override fun getUserId() = userId
    override fun clear() = Unit
    /**
     * Returns a new flow on each call, and it always holds false.
     */
    override fun observeRequestFlag(): StateFlow<Boolean> = MutableStateFlow(false)
    override fun setUserId(l: Long) = Unit
    override fun setPhone(phone: String) = Unit
    override fun setName(s: String) = Unit
    override fun setEmail(email: String?) = Unit
    override fun setToken(token: String) = Unit
    override fun getLastUpdate(): LocalDateTime = lastUpdate
    override fun setLastUpdate(timestamp: LocalDateTime) { lastUpdate = timestamp }
    /**
     * Both permission prompts read as already requested.
     */
    override fun isForegroundPermissionRequested() = true
    override fun setForegroundPermissionRequested() = Unit
    override fun isBackgroundPermissionRequested() = true
    override fun setBackgroundPermissionRequested() = Unit
    override fun setRequestFlag(b: Boolean) = Unit
}
