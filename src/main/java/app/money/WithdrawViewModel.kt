/*
 * Withdrawal view model that, once registerEventBus is called, runs WalletLoadCoroutine on itself
 * inside a loading coroutine.
 */
package app.money

import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.money.WithdrawProfile

class WithdrawViewModel : BaseViewModel() {

    lateinit var withdrawProfile: WithdrawProfile
    
    /**
     * ViewModel初始化完成后会调用这个方法
     */
    override fun registerEventBus() {
        launchWithLoading {
            WalletLoadCoroutine(this@WithdrawViewModel)()
        }
    }
}
