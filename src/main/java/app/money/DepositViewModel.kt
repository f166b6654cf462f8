/*
 * Holds the deposit screen's state. Registering the event bus loads the deposit configuration and
 * copies each category's type onto its items. An EmptyHolder event refreshes the current user. The
 * screen learns of results through one-shot protocol codes: 1 for config loaded, 3 for user
 * refreshed, and 2 from the depositRequest extension.
 */
package app.money

import app.base2.BaseViewModel
import androidx.lifecycle.MutableLiveData
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.money.DepositConfig
import tech.telbebex.livechat.app.api.money.DepositItem
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.app.AppData

class DepositViewModel : BaseViewModel() {

    val itemLiveData = MutableLiveData<DepositItem>()

    /**
     * 用户已选中的item
     */
    var selectedItem: DepositItem? = null

    /**
     * 充值界面显示的String数据
     */
    val balanceLabel = "当前余额（${AppData.appConfig!!.moneyName}）"

    override fun registerEventBus() {
        eventBusRegistered = true
        super.registerEventBus()
        launchWithLoading {
            val result = ApiProvider.moneyApi.queryDepositConfig()
            if (result.isSuccess) {
                // depositConfig is assigned only on success. Reading it before code 1 is posted
                // throws, because it is lateinit.
                depositConfig = result.data!!
                for (category in depositConfig.categories) {
                    for (item in category.items) {
                        // Each item carries its category's type, so a selected item can be used
                        // without looking up its category.
                        item.type = category.type
                    }
                }
                // 通知界面充值配置已加载
                oneShotResultLiveData.postValue(Response.protocol(1))
            }
        }
    }

    /**
     * 收到事件后刷新当前用户信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: EmptyHolder) {
        launchWithLoading {
            val result = ApiProvider.userApi.get(GetRequest())
            if (result.isSuccess) {
                // The shared current user is replaced before code 3 is posted, so observers read
                // the fresh value.
                AppData.currentUser = result.data
                // 通知界面用户信息已刷新
                oneShotResultLiveData.postValue(Response.protocol(3))
            }
        }
    }

    lateinit var depositConfig: DepositConfig
}
