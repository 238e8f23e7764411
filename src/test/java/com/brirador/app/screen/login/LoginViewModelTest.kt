package com.brirador.app.screen.login

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.room.Room
import app.api.CampaignApi
import app.campaign2.CampaignRepoImpl
import com.brirador.app.data.persistance.db.BriraDorDatabase
import auth.AuthRepository
import com.brirador.app.screen.SignInStore
import com.brirador.app.screen.retrofit
import com.brirador.app.screen.login.view.LoginViewModel
import com.brirador.app.screen.login.view.loginCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import login.LoginApi
import login.LoginUiState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import server.CampaignServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginViewModelTest {
    private val server = CampaignServer.start(0)
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = SignInStore()
    private val retrofit = retrofit(server)
    private val db = Room.inMemoryDatabaseBuilder(app, BriraDorDatabase::class.java).build()
    private val viewModel = LoginViewModel(
        app,
        AuthRepository(prefs, retrofit.create(LoginApi::class.java)),
        CampaignRepoImpl(prefs, retrofit.create(CampaignApi::class.java), db),
    )

    @After
    fun tearDown() {
        db.close()
        server.stop()
    }

    // As LoginFragment.performLogin runs it.
    private fun login(phone: String): LoginUiState = runBlocking {
        viewModel.viewModelScope.launch(Dispatchers.IO + viewModel.exceptionHandler) {
            loginCoroutine(viewModel, phone)
        }
        withTimeout(10_000) { viewModel.uiStateFlow.first { it != LoginUiState.Idle } }
    }

    @Test
    fun knownPhoneStoresTheUserAndFinishes() {
        assertEquals(LoginUiState.Done, login("0700000001"))
        assertEquals(server.token(), prefs.getToken())
        assertEquals(7L, prefs.getUserId())
    }

    @Test
    fun unknownPhoneShowsTheServerError() {
        val state = login("0799999999") as LoginUiState.Error
        assertEquals(app.getString(com.brirador.app.R.string.server_error_message), state.message)
        assertNull(prefs.getToken())
    }
}
