/*
 * Runs a login screen where the user types a value into one text field and submits it.
 * onViewCreated wires the field and button to updateLoginButton and performLogin, and collects the
 * view model's UI state while the view is at least started. performLogin hides the keyboard, shows
 * progress, disables the button and starts loginCoroutine on the IO dispatcher in the view model's
 * scope. Idle and Error states re-check the button and hide progress, while Done starts
 * SyncService and navigates on.
 */
package com.brirador.app.screen.login.view

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.brirador.app.R
import app.databinding.InputBinding as FragmentLoginBinding
import com.brirador.app.service.SyncService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import login.LoginUiState
import app.location.LocationFragment

class LoginFragment() : LocationFragment<LoginViewModel, FragmentLoginBinding>(ViewInflater) {
    companion object {
        private const val DEFAULT_INDEX = 0

        /**
         * Does nothing when no view has focus, since there is no window token to hide the keyboard
         * from.
         */
        fun FragmentActivity.hideKeypad() {
            val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            currentFocus?.let {
                inputManager.hideSoftInputFromWindow(it.windowToken, /* flags= */ 0)
            }
        }
    }

    private val showBackButton = true

    /**
     * The factory comes from the activity, but viewModels still scopes the instance to this
     * fragment.
     */
    private val viewModel: LoginViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    override fun inject() {
    }

    override val isLocationEnabled = showBackButton

    override fun onLocationReady() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below STARTED and restarts when it is
            // started again, so no UI is touched while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.uiStateFlow.collect { state ->
                    Timber.d("state = $state")
                    when (state) {
                        LoginUiState.Idle -> {
                            updateLoginButton()
                            hideProgress()
                        }

                        is LoginUiState.Error -> {
                            Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT)
                                .show()
                            updateLoginButton()
                            hideProgress()
                        }

                        // The button is not re-enabled here, because the screen is being left.
                        LoginUiState.Done -> {
                            hideProgress()
                            invokeBackgroundWork()
                            val bundle = Bundle()
                            findNavController().navigate(
                                R.id.action_global_empty_work,
                                bundle
                            )
                        }
                    }
                }
            }
        }

        // Returns true even when the button is disabled, so the editor action is always consumed.
        binding.textInput.setOnEditorActionListener { _, _, _ ->
            if (binding.submitButton.isEnabled)
                performLogin()
            true
        }

        binding.textInput.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(text: Editable?) {
                    updateLoginButton()
                }
            })

        binding.submitButton.setOnClickListener {
            performLogin()
        }
    }

    private fun invokeBackgroundWork() {
        val context = requireContext()
        val shouldRestartWork = true
        SyncService.Launcher.startService(context, shouldRestartWork)
    }

    fun updateLoginButton() {
        // A null text counts as length 0, which leaves the button disabled.
        val phoneLength = binding.textInput.text?.length ?: DEFAULT_INDEX
        // For example, "5" has length 1 and disables the button, while "55" has length 2 and
        // enables it.
        val phoneNumberLengthValid = phoneLength >= 2
        binding.submitButton.isEnabled = phoneNumberLengthValid
    }

    fun performLogin() {
        requireActivity().hideKeypad()
        showProgress()
        // Disabling the button blocks a second submit while one is running. Only the Idle and
        // Error states turn it back on, through updateLoginButton.
        binding.submitButton.isEnabled = false
        val phone = binding.textInput.text.toString()
        // The work runs in viewModelScope, so it outlives this view. Its outcome reaches the
        // screen only through uiStateFlow.
        viewModel
            .viewModelScope
            .launch(Dispatchers.IO + viewModel.exceptionHandler) {
                loginCoroutine(viewModel, phone)
        }
    }

    private object ViewInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentLoginBinding {
        override fun invoke(
            inflater: LayoutInflater,
            container: ViewGroup?,
            attachToRoot: Boolean,
        ): FragmentLoginBinding {
            val layoutId = R.layout.fragment_login
            // The view is always inflated without attaching. It is added by hand below, and the
            // binding is made from the inflated view in both cases.
            val view = inflater.inflate(layoutId, container, false)
            if (attachToRoot) {
                // Throws if attachToRoot is true and no container was given.
                container!!.addView(view)
            }
            return FragmentLoginBinding.bind(view)
        }
    }
}
