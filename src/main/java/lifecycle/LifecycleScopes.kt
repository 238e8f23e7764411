package lifecycle

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

/**
 * The coroutine scope tied to an owner's lifecycle: its jobs are cancelled when the owner is
 * destroyed.
 */
object LifecycleScopes {
    @JvmStatic
    fun of(owner: LifecycleOwner): LifecycleCoroutineScope = owner.lifecycleScope
}
