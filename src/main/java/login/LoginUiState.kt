package login

/**
 * What the sign-in screen shows: the form ([Idle]), a failed sign-in with its message ([Error]),
 * or a finished sign-in ([Done]).
 */
sealed class LoginUiState {
    object Idle : LoginUiState()

    data class Error(val message: String) : LoginUiState()

    object Done : LoginUiState()
}
