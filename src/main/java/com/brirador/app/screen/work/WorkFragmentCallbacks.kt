package com.brirador.app.screen.work

/**
 * What the work screen does once its map is ready to be drawn on.
 */
interface WorkFragmentCallbacks {
    fun onInitComplete()
}
