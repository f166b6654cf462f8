/*
 * Lazily creates one coroutine scope per lifecycle and caches it in that lifecycle's atomic
 * reference, so repeated calls return the same scope. Races between threads are settled by
 * compare-and-set, and only the winner launches a main-thread coroutine that registers the scope
 * as an observer or else cancels it.
 */
package h.lifecycle

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * [CoroutineScope] tied to this [LifecycleOwner]'s [Lifecycle].
 *
 * This scope is bound to
 * [Dispatchers.Main.immediate][kotlinx.coroutines.MainCoroutineDispatcher.immediate]
 */
val LifecycleOwner.lifecycleScope: LifecycleCoroutineScope
    get() {
        val lifecycle = lifecycle
        while (true) {
            // Retry loop: a failed compare-and-set means another thread stored a scope first, and
            // the next pass returns that one.
            val existing = lifecycle.mInternalScopeRef.get() as LifecycleCoroutineScopeImpl?
            if (existing != null) {
                return existing
            }
            val newScope = LifecycleCoroutineScopeImpl(
                lifecycle,
                SupervisorJob() + Dispatchers.Main.immediate
            )
            if (lifecycle.mInternalScopeRef.compareAndSet(null, newScope)) {
                // Observe the lifecycle unless it is already destroyed, otherwise cancel the scope
                newScope.launch(Dispatchers.Main.immediate) {
                    if (newScope.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
                        newScope.lifecycle.addObserver(newScope)
                    } else {
                        coroutineContext.cancel()
                    }
                }
                return newScope
            }
        }
    }
