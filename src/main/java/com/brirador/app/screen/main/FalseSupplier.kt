/*
 * Always returns false; MainActivity passes it as its fallback navigate-up handler.
 */
package com.brirador.app.screen.main

object FalseSupplier : () -> Boolean {
    override fun invoke(): Boolean = false
}
