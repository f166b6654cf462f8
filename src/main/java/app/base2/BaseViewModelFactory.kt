package app.base2

import h.lifecycle.c0
import h.lifecycle.y

object BaseViewModelFactory : c0() {
    override fun <T : y> a(modelClass: Class<T>): T {
        return super.a(modelClass).also {
            // Only BaseViewModel instances register, and only if eventBusRegistered is true.
            if (it is BaseViewModel) {
                it.registerEventBus()
            }
        }
    }
}
