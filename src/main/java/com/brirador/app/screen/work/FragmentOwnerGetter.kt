/*
 * Wraps one fixed fragment as a no-argument function that returns it unchanged.
 */
package com.brirador.app.screen.work

import androidx.fragment.app.Fragment

class FragmentOwnerGetter(
    private val fragment: Fragment
) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return this.fragment
    }
}
