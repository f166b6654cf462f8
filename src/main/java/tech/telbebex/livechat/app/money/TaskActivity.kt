/*
 * Shows a list of daily reward tasks and marks a share task complete when a QQ or WeChat share
 * reports back. initViews builds the Tencent client, the QQ listener and the WeChat receiver,
 * binds the title bar and list to the view model's tasks, then starts the task query. QQ results
 * arrive through onActivityResult and go to the same listener. WeChat results arrive as a
 * "WeChatShare" broadcast. onDestroy releases the client and unregisters the receiver that
 * initViews registered.
 */
package tech.telbebex.livechat.app.money

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.base2.BaseActivity
import app.binding2.TaskListBinding
import app.common.model.BindingListAdapter
import app.common.model.QqLoginListener
import app.common.model.TitleBarParams
import app.money.QueryTaskCoroutine
import app.money.TaskViewModel
import app.social.ShareHelper
import app.util.ActivityLauncher
import app.util.UiUtils
import com.tencent.tauth.Tencent
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.other.Task
import tech.telbebex.livechat.app.app.AppData
import timber.log.Timber

class TaskActivity : BaseActivity<TaskViewModel, TaskListBinding>() {

    override fun getLayoutId() = R.layout.activity_task

    override fun getViewModelClass() = TaskViewModel::class.java

    override fun initViews() {

        // AppData.appConfig must already be set when this screen opens; a null value throws here.
        val appConfig = AppData.appConfig!!
        tencent = appConfig.createTencent()

        // One listener object serves both shareHelper and onActivityResult, so a QQ completion on
        // either path completes the task whose type is 3.
        qqUiListener = object : QqLoginListener() {

            override fun onCancel() {
                Timber.d("取消了分享")
                UiUtils.showToast("分享成功才能领取奖励哦")
            }

            override fun onComplete(response: Any?) {
                Timber.d("QQ空间分享回调 $response")
                val task = viewModel.tasks.firstOrNull { it.type == 3 }!!
                viewModel.completeTask(task)
            }
        }

        shareHelper = ShareHelper(tencent, qqUiListener)
        wechatBroadcastReceiver = WechatShareReceiver()
        // Registered once, till onDestroy: WeChat's answer comes while this screen is paused.
        val intentFilter = IntentFilter()
        intentFilter.addAction("WeChatShare")
        registerReceiver(
            wechatBroadcastReceiver,
            intentFilter,
            Context.RECEIVER_NOT_EXPORTED
        )

        binding.setViewModel(TitleBarParams(
            title = "每日奖励",
            rightTxt = "积分兑换",
            onRightClickListener = {
                ActivityLauncher.startPointStore(true)
            },
            tintLeftIcon = true
        ))

        binding.activity = this

        binding.rvTask.layoutManager = LinearLayoutManager(this)
        // Rows are drawn from viewModel.tasks, and each row's binding is also given this activity.
        adapter = BindingListAdapter(
            viewModel.tasks,
            R.layout.item_task,
            BR.item,
            BR.activity,
            this
        )
        binding.rvTask.adapter = adapter

        binding.setAdapterItem(viewModel)

        // Both branches rebind the header and redraw the whole list; any protocol other than 1 or
        // 2 is ignored.
        viewModel.oneShotResultLiveData.observe(this) { result ->
            when ((result as Response).protocol) {
                2 -> {
                    binding.setAdapterItem(viewModel)
                    adapter.notifyDataSetChanged()
                }
                1 -> {
                    binding.setAdapterItem(viewModel)
                    adapter.notifyDataSetChanged()
                }
            }
        }

        viewModel.launchWithLoading(block = QueryTaskCoroutine(viewModel))

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // QQ / QQ空间分享的请求码
        if (requestCode == 10104 || requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqUiListener)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Guards the case where onDestroy runs before initViews has assigned tencent.
        if (this::tencent.isInitialized) {
            tencent.releaseResource()
        }
        unregisterReceiver(wechatBroadcastReceiver)
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on each resume refreshes the header after returning from another screen, such
        // as the point store.
        binding.setAdapterItem(viewModel)
    }

    /**
     * An inner class so it can reach viewModel; each "WeChatShare" broadcast completes the task
     * whose type is 2.
     */
    inner class WechatShareReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {

            Timber.d("分享朋友圈完成")
            val task = viewModel.tasks.firstOrNull { it.type == 2 }!!
            viewModel.completeTask(task)

        }
    }

    /**
     * These fields are all assigned in initViews; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var wechatBroadcastReceiver: WechatShareReceiver
    lateinit var adapter: BindingListAdapter<Task>

    lateinit var tencent: Tencent
    lateinit var qqUiListener: QqLoginListener
    lateinit var shareHelper: ShareHelper

}
