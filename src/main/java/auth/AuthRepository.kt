/*
 * Signs in by posting the phone number through LoginApi and, on success, writes the returned token
 * and the user's id, name, phone and email into UserStore.
 */
package auth

import app.user.UserStore
import login.LoginApi
import login.LoginRequest
import java.io.IOException

class AuthRepository(
    private val prefs: UserStore,
    private val loginApi: LoginApi,
) : AuthRepo {
    override suspend fun login(phone: String) {
        val response = loginApi.login(LoginRequest(phone))
        val body = response.body()
        // Both checks run before any write, so a failed sign-in stores nothing.
        if (!response.isSuccessful || body == null) {
            throw IOException("Login failed with http error code = ${response.code()}")
        }
        prefs.setToken(body.token)
        prefs.setUserId(body.user.id)
        prefs.setName(body.user.name)
        prefs.setPhone(body.user.phone)
        prefs.setEmail(body.user.email)
    }
}
