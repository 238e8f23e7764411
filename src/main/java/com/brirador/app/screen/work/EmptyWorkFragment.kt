/*
 * Shows a waiting screen that watches the view model's task result and navigates away once the
 * result is a success. Idle and Failed keep the progress indicator visible. Success hides it and
 * picks a destination.
 */
package com.brirador.app.screen.work

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.work.BaseEmptyWorkFragment
import app.work.TaskResult
import com.brirador.app.R
import com.brirador.app.databinding.EmptyWorkBinding
import kotlinx.coroutines.launch

class EmptyWorkFragment : BaseEmptyWorkFragment<EmptyWorkViewModel, EmptyWorkBinding>(EmptyWorkBinding::inflate) {
    override fun inject() = viewModel.cancelJobs()

    private val viewModel: EmptyWorkViewModel by viewModels()

    override fun onLocationReady() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection restarts each time the view lifecycle reaches CREATED and is cancelled
            // when it drops below that state, so no collector outlives the view.
            this@EmptyWorkFragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect {
                    when (it) {
                        is TaskResult.Idle,
                        is TaskResult.Failed -> showProgress()

                        is TaskResult.Success -> {
                            hideProgress()
                            // A Success carrying a task leads to the work destination.
                            // Success(null) leads to the tasks list; the view model emits it when
                            // every task's village is downloaded.
                            val directions = if (it.task != null) {
                                ActionOnlyNavDirections(R.id.action_global_work)
                            } else {
                                ActionOnlyNavDirections(R.id.action_global_tasks)
                            }
                            findNavController().navigate(directions)
                        }
                    }
                }
            }
        }
    }
}
