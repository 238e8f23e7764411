package login

import com.google.gson.annotations.SerializedName
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Sign-in by phone number. The answer holds the token that every other call sends as its
 * Authorization header, and the user it belongs to.
 */
interface LoginApi {
    @POST("login")
    suspend fun login(@Body request: LoginRequest): Response<LoginResponse>
}

data class LoginRequest(
    @SerializedName("phone") val phone: String,
)

data class LoginResponse(
    @SerializedName("token") val token: String,
    @SerializedName("user") val user: LoginUser,
)

data class LoginUser(
    @SerializedName("id") val id: Long,
    @SerializedName("name") val name: String,
    @SerializedName("phone") val phone: String,
    @SerializedName("email") val email: String?,
)
