package app.base2

import h.lifecycle.k_2
import h.lifecycle.r_2
import h.lifecycle.s_2
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : r_2<T>() {
    /**
     * Shared by all observers, so only the first one to check receives each value.
     */
    private val pending = AtomicBoolean(false)

    override fun e(owner: k_2, observer: s_2<in T>) {
        // only values set since the last delivery reach the observer
        super.e(owner, s_2<T> { t ->
            if (pending.compareAndSet(true, false)) {
                observer.d(t)
            }
        })
    }

    override fun i(t: T?) {
        // Set before dispatch, or the wrapping observer would drop this value.
        pending.set(true)
        super.i(t)
    }

    override fun j(value: T) {
        pending.set(true)
        super.j(value)
    }
}
