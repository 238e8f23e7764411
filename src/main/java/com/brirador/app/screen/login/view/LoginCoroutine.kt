package com.brirador.app.screen.login.view

import login.LoginUiState

/**
 * Signs in with [phone] through the view model's AuthRepo and fetches the user's campaign through
 * its CampaignRepo (the drawer and every screen read the stored campaign), then marks the sign-in
 * done. A failure throws and reaches the view model's exception handler, which sets the error state.
 */
suspend fun loginCoroutine(viewModel: LoginViewModel, phone: String) {
    viewModel.authRepo.login(phone)
    viewModel.campaignRepo.syncAsync()
    viewModel.uiState.value = LoginUiState.Done
}
