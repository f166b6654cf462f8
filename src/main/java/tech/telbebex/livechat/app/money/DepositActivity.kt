/*
 * Runs the top-up screen. The view model publishes results on oneShotResultLiveData keyed by
 * protocol. Protocol 1 builds one DepositFragment tab per deposit category that has items.
 * Protocol 2 carries the server's answer to a deposit request. Protocol 3 confirms the top-up.
 * startPay checks the selection and routes channel 3 to a customer-service dialog; other channels
 * call depositRequest. handlePayResponse then starts a WeChat mini program, a WeChat SDK payment
 * or a URL, depending on the order's payType. onMessage copies a chosen WeChat id to the
 * clipboard.
 */
package tech.telbebex.livechat.app.money

import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.callback.StringCallback
import app.common.model.BindingListAdapter
import app.common.model.TabPagerAdapter
import app.common.model.TitleBarParams
import app.binding2.DepositActivityBinding
import app.binding2.TextBinding2 as DialogDepositKefuBinding
import app.order.timer.CommonAlertDialog
import app.money.DepositFragment
import app.money.depositRequest
import app.money.DepositViewModel
import app.money.NoOpUnitSupplier2
import app.util.ActivityLauncher
import app.util.JsonUtils
import app.util.UiUtils.showToastWithDefaultDuration as uiMsg
import com.google.android.material.tabs.TabLayout
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.WeChat
import tech.telbebex.livechat.app.api.money.DepositOrder
import tech.telbebex.livechat.app.api.money.DepositRequest
import tech.telbebex.livechat.app.api.money.DepositUrl
import tech.telbebex.livechat.app.api.money.DepositWXResp
import tech.telbebex.livechat.app.api.money.DepositWxMiniProgram
import tech.telbebex.livechat.app.app.AppData
import tech.telbebex.livechat.app.social.chat.ChatActivity
import timber.log.Timber

/**
 * The activity implements StringCallback and passes itself to the customer-service list adapter in
 * startPay; its onMessage handles the WeChat id it receives.
 */
class DepositActivity : BaseActivity<DepositViewModel, DepositActivityBinding>(), StringCallback {

    override fun getLayoutId() = R.layout.activity_deposit

    override fun getViewModelClass() = DepositViewModel::class.java

    lateinit var adapter: TabPagerAdapter

    override fun initViews() {
        TitleBarParams(
            title = "我的余额",
            rightTxt = "联系客服",
            onRightClickListener = { ChatActivity.start("1") }
        ).also { binding.setViewModel(it) }

        binding.setActivity(this)

        // Each result is handled once by its protocol number; unknown protocols are ignored.
        viewModel.oneShotResultLiveData.observe(this) { response ->

            when (response.protocol) {

                1 -> {

                    binding.setPresenter(viewModel)

                    val tabCategories = viewModel.depositConfig.categories

                    // Categories with no items are dropped, so tab positions and the type lookup
                    // below index this filtered list, not the raw config.
                    val categories = tabCategories.filter { it.items.isNotEmpty() }

                    val fragments = categories.map { category ->
                        val type = category.type

                        DepositFragment().also {
                            // Each fragment learns its category only through the "type" argument.
                            it.arguments = Bundle().also { bundle ->
                                bundle.putInt("type", type)
                            }
                        }
                    }

                    val titles = categories.map { it.name }

                    // Only the first protocol 1 result creates the adapter; later ones reuse it.
                    if (!this::adapter.isInitialized) {
                        adapter = TabPagerAdapter(supportFragmentManager, fragments, titles)
                    }

                    binding.vpDeposit.adapter = adapter

                    titles.forEach { binding.tabLayout.addTab(it) }

                    var currentItem = 0

                    // opened for buying VIP: start on the category of type 1
                    if (intent.getBooleanExtra("buyVip", false)) {
                        // Example: filtered category types [2, 1, 3] give index 1; with no type 1
                        // category, indexOfFirst returns -1 and the screen falls back to the first
                        // tab.
                        currentItem = categories.indexOfFirst { it.type == 1 }
                        if (currentItem == -1) {
                            currentItem = 0
                        }

                        Timber.d("currentItem: $currentItem")
                    }


                    binding.tabLayout.setupWithViewPager(binding.vpDeposit)
                    binding.vpDeposit.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout.tabLayout))
                    // The page is set after the tabs are wired to the pager, so the matching tab
                    // is selected too.
                    binding.vpDeposit.currentItem = currentItem
                }

                2 -> {
                    // Protocol 2 data is cast to Response<*>; any other type throws here.
                    val depositResponse = response.data as Response<*>

                    handlePayResponse(depositResponse)
                }

                3 -> {
                    uiMsg("充值成功")
                    // Rebinding the presenter refreshes the bound values after a successful
                    // top-up.
                    binding.setPresenter(viewModel)
                }

                else -> {

                }
            }

        }
    }

    fun startPay(channelType: Int) {
        // A selected item is required for every channel, including the customer-service channel 3.
        if (viewModel.selectedItem == null) {
            uiMsg("请选择充值商品")
            return
        }

        // Channel 3 never sends a request to the server. With no service WeChat ids it only shows
        // a toast; otherwise it shows a dialog that lists them.
        if (channelType == 3){
            val keFuWeChats = AppData.appConfig!!.keFuWeChats
            if (keFuWeChats.isEmpty()){
                uiMsg("人工代充请联系客服")
            }else{
                val layoutInflater = DialogDepositKefuBinding.inflate(LayoutInflater.from(this))
                layoutInflater.setText("人工代充请加客服微信进行操作")

                layoutInflater.recyclerView.layoutManager = LinearLayoutManager(this)
                // The list adapter gets the activity as its last argument, which is how a tapped
                // id reaches onMessage.
                layoutInflater.recyclerView.adapter = BindingListAdapter(
                    keFuWeChats,
                    R.layout.item_deposit_wechat,
                    55,
                    20,
                    this
                )

                val builder = CommonAlertDialog(this)
                builder.setTitle("人工代充")
                builder.setCustomView(layoutInflater.root)
                builder.heightLimited = true

                builder.setConfirmButton("我知道了", NoOpUnitSupplier2)
                builder.show()

                // The dialog is kept so that onMessage can dismiss it after the id is copied.
                dialog = builder
            }

            return
        }

        // Non-null here because startPay returned earlier when nothing was selected.
        val selectedItem = viewModel.selectedItem!!

        // items of type 3 are sold to VIP users only
        if (selectedItem.type == 3) {
            if (!AppData.currentUser!!.vipInUse()) {
                uiMsg("此商品仅限VIP购买")
                return
            }
        }

        // A price of 300 or more needs confirmation first: 299 is requested at once, 300 shows the
        // warning dialog.
        if (selectedItem.price >= 300) {
            CommonAlertDialog(this).run {
                setTitle("温馨提示")
                setMessage("理性消费，谨防诈骗！如遇问题请联系客服进行反馈处理！若继续支付则点击确定！")

                setConfirmButton(action = {
                    viewModel.launchWithLoading { viewModel.depositRequest(DepositRequest(viewModel.selectedItem!!.id, channelType)) }
                })
                setCancelButton(action = {})
                show()
            }

        } else {
            viewModel.launchWithLoading { viewModel.depositRequest(DepositRequest(viewModel.selectedItem!!.id, channelType)) }
        }

    }

    lateinit var api: IWXAPI

    var dialog: CommonAlertDialog? = null

    override fun onMessage(wechat: String) {
        // Does nothing when no dialog has been shown.
        dialog?.dismiss()

        //微信复制
        val clipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboardManager.setText(wechat)
        uiMsg("微信号已复制，请打开微信联系客服")

    }

    /**
     * On failure the server message is shown; on success the order's data string is parsed into a
     * different JSON type for each payType.
     */
    private fun handlePayResponse(response: Response<*>) {
        if (!response.isSuccess) {
            uiMsg(response.message)
        } else {

            // A successful response must carry a DepositOrder; any other data type throws.
            val order = response.data as DepositOrder

            when (order.payType) {
                14 -> {
                    // For payType 14 the data names the mini program's userName and path.
                    val miniProgramJson = JsonUtils.fromJson<DepositWxMiniProgram>(order.data, DepositWxMiniProgram::class.java)
                    WeChat.launchMiniProgram(miniProgramJson.userName, miniProgramJson.path)
                }
                13 -> {
                    try {
                        val wxPayResponse = JsonUtils.fromJson<DepositWXResp>(order.data, DepositWXResp::class.java)

                        // The SDK instance is created for each payment with the appId the server
                        // returned, then kept in api.
                        val wxapi = WXAPIFactory.createWXAPI(this, wxPayResponse.appId)
                        api = wxapi
                        val payReq = PayReq()//实例化payReq
                        payReq.appId = wxPayResponse.appId
                        payReq.nonceStr = wxPayResponse.nonceStr
                        payReq.sign = wxPayResponse.sign
                        payReq.packageValue = wxPayResponse.packageValue
                        payReq.prepayId = wxPayResponse.prepayId
                        payReq.partnerId = wxPayResponse.partnerId
                        payReq.timeStamp = wxPayResponse.timestamp

                        api.sendReq(payReq)
                    } catch (e: Exception) {
                        Timber.w("支付失败, 订单ID: %s 错误 %s", order.tradeNo, e.stackTrace)
                        uiMsg("支付失败")
                    }
                }
                else -> {
                    val depositPayUrl = JsonUtils.fromJson<DepositUrl>(order.data, DepositUrl::class.java)

                    // The browser flag picks an external open or the in-app web view. For an
                    // external open, a hint message chosen by channelType (2 versus any other) is
                    // passed along with the URL.
                    if (depositPayUrl.browser) {
                        val msg = if (order.channelType == 2) {
                            "请先安装微信"
                        } else {
                            "请先安装支付宝"
                        }

                        ActivityLauncher.openUrl(this, depositPayUrl.url, msg)
                    } else {
                        ActivityLauncher.startWebView(depositPayUrl.url, "充值")
                    }
                }
            }
        }
    }
}
