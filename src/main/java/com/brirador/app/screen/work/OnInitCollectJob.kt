/*
 * Launches two concurrent collectors in this scope, one for view state and one for pixel results,
 * both rendering into the fragment.
 */
package com.brirador.app.screen.work

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.startOnInitCollectJobs(f: WorkFragment) {
    launch { f.viewModel.viewState.collect(ViewStateCollector(f, this)) }
    launch { f.viewModel.pixels.collect(PixelCollector(f)) }
}
