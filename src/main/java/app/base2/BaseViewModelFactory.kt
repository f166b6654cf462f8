/*
 * Creates view models through the no-argument NewInstanceFactory, then calls registerEventBus on
 * any that extend BaseViewModel.
 */
package app.base2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

object BaseViewModelFactory : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return super.create(modelClass).also {
            if (it is BaseViewModel) {
                it.registerEventBus()
            }
        }
    }
}
