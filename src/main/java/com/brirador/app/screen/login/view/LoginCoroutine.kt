package com.brirador.app.screen.login.view

import login.LoginUiState

/**
 * Signs in with [phone] through the view model's AuthRepo, then marks the sign-in done. A failure
 * throws and reaches the view model's exception handler, which sets the error state.
 */
suspend fun loginCoroutine(viewModel: LoginViewModel, phone: String) {
    viewModel.authRepo.login(phone)
    viewModel.uiState.value = LoginUiState.Done
}
