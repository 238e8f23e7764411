package auth

/**
 * Signs the user in and keeps who is signed in.
 */
interface AuthRepo {
    /**
     * Signs in with [phone] and stores the user and token. A refused number or a failed call throws
     * IOException.
     */
    suspend fun login(phone: String)
}
