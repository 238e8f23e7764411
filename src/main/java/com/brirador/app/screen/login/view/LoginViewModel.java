package com.brirador.app.screen.login.view;

import android.app.Application;

import auth.AuthRepo;

import app.campaign2.CampaignRepo;

import coroutinecontext.AbstractCoroutineContextElement;
import coroutinecontext.CoroutineContext;

import login.LoginUiState;

import java.io.IOException;

import runtime.Intrinsics;

import timber.log.Timber;

import coroutines.CoroutineExceptionHandler;

import viewmodel.JobTrackingViewModel;

import flow.MutableStateFlow;
import flow.ReadOnlyStateFlow;
import flow.StateFlow;

import com.brirador.app.R;

/**
 * uiState starts as Idle, and observers read it through the read-only uiStateFlow.
 */
public final class LoginViewModel extends JobTrackingViewModel {
    public final AuthRepo authRepo;
    public final CampaignRepo campaignRepo;
    public final MutableStateFlow uiState;
    public final ReadOnlyStateFlow uiStateFlow;

    /* Reports network failures as a UI error state; any other exception is rethrown. */
    public final class ExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
        @Override
        public final void handleException(CoroutineContext context, Throwable exception) throws Throwable {
            // Logging happens before the type check, so every exception is logged, including those
            // rethrown.
            Timber.a.c(exception);
            // Only IOException becomes an error state. Any other failure propagates unchanged.
            if (!(exception instanceof IOException)) {
                throw exception;
            }
            LoginViewModel loginViewModel = LoginViewModel.this;
            MutableStateFlow mutableStateFlow = loginViewModel.uiState;
            // The user sees one generic server-error string, never the exception's own message.
            String string = loginViewModel.getApplication().getString(R.string.server_error_message);
            Intrinsics.checkNotNullExpressionValue(string, "getApplication<Applicati…ing.server_error_message)");
            mutableStateFlow.setValue(new LoginUiState.Error(string));
        }

        public ExceptionHandler() {
            // Registering under this key is what makes the coroutine context treat the instance as
            // its exception handler.
            super(CoroutineExceptionHandler.Key.r);
        }
    }
    public final ExceptionHandler exceptionHandler;

    public LoginViewModel(Application application, AuthRepo authRepo, CampaignRepo campaignRepo) {
        super(application);
        StateFlow mutableStateFlow;
        Intrinsics.checkNotNullParameter(campaignRepo, "campaignRepo");
        this.authRepo = authRepo;
        this.campaignRepo = campaignRepo;
        mutableStateFlow = Intrinsics.e(LoginUiState.Idle.INSTANCE);
        this.uiState = (MutableStateFlow) mutableStateFlow;
        // The read-only wrapper exposes the state without letting observers set it.
        this.uiStateFlow = new ReadOnlyStateFlow(mutableStateFlow);
        this.exceptionHandler = new ExceptionHandler();
    }
}
