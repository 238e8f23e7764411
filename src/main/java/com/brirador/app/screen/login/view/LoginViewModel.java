/*
 * Keeps the login screen's state as a flow that starts at Idle, and supplies a coroutine exception
 * handler that turns network errors into an Error state carrying a server-error message. The
 * mutable flow stays writable inside the class, while uiStateFlow exposes the same values
 * read-only.
 */
package com.brirador.app.screen.login.view;

import android.app.Application;

import auth.AuthRepo;

import app.campaign2.CampaignRepo;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import login.LoginUiState;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import kotlinx.coroutines.CoroutineExceptionHandler;

import viewmodel.JobTrackingViewModel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import com.brirador.app.R;

public final class LoginViewModel extends JobTrackingViewModel {
    public final AuthRepo authRepo;
    public final CampaignRepo campaignRepo;
    /**
     * Written by the exception handler; observers should collect uiStateFlow.
     */
    public final MutableStateFlow<LoginUiState> uiState;
    public final StateFlow<LoginUiState> uiStateFlow;

    /* Reports network failures as a UI error state; any other exception is rethrown. */
    public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        @Override
        public final void handleException(CoroutineContext context, Throwable exception) {
            // Every failure is logged first, whether or not it then becomes an error state.
            Timber.Forest.e(exception);
            // Only IOException becomes an error state. Any other failure propagates (a checked one
            // wrapped, as Java can't rethrow it here).
            if (!(exception instanceof IOException)) {
                throw exception instanceof RuntimeException ? (RuntimeException) exception : new RuntimeException(exception);
            }
            LoginViewModel loginViewModel = LoginViewModel.this;
            MutableStateFlow<LoginUiState> mutableStateFlow = loginViewModel.uiState;
            // The message text comes from the application's string resources, so it follows the
            // device's language setting.
            String string = loginViewModel.getApplication().getString(R.string.server_error_message);
            Intrinsics.checkNotNullExpressionValue(string, "getApplication<Applicati…ing.server_error_message)");
            // Setting the Error replaces whatever state the flow held before.
            mutableStateFlow.setValue(new LoginUiState.Error(string));
        }

        public ExceptionHandler() {
            // Registering under CoroutineExceptionHandler.Key lets a coroutine context find this
            // element as its exception handler.
            super(CoroutineExceptionHandler.Key);
        }
    }
    public final ExceptionHandler exceptionHandler;

    public LoginViewModel(Application application, AuthRepo authRepo, CampaignRepo campaignRepo) {
        super(application);
        Intrinsics.checkNotNullParameter(campaignRepo, "campaignRepo");
        this.authRepo = authRepo;
        this.campaignRepo = campaignRepo;
        MutableStateFlow<LoginUiState> mutableStateFlow = StateFlowKt.MutableStateFlow(LoginUiState.Idle.INSTANCE);
        this.uiState = mutableStateFlow;
        // asStateFlow wraps the same flow, so it always shows the latest value set on uiState.
        this.uiStateFlow = FlowKt.asStateFlow(mutableStateFlow);
        this.exceptionHandler = new ExceptionHandler();
    }
}
