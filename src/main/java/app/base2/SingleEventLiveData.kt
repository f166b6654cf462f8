/*
 * Delivers each set or posted value to an observer at most once: setting raises the pending flag,
 * and the wrapper observer forwards only if it clears it.
 */
package app.base2

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleEventLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // only values set since the last delivery reach the observer
        super.observe(owner, Observer<T> { t ->
            if (pending.compareAndSet(true, false)) {
                // With several observers, only the first to see a value clears the flag, so the
                // others miss it.
                observer.onChanged(t)
            }
        })
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    override fun postValue(value: T) {
        pending.set(true)
        super.postValue(value)
    }
}
