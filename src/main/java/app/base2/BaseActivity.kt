/*
 * Base activity that loads a data-bound layout, optionally obtains a ViewModel, and wires that
 * model's error and loading LiveData to toasts and a loading dialog. onCreate runs in a fixed
 * order: launcher-duplicate check, portrait lock, registration in ActivityStack, status bar
 * styling, ViewModel and observers, then binding and initViews. The lifecycle overrides keep the
 * shared state in ActivityStack, DialogHolder and FloatingView in step with this activity.
 * Subclasses supply the layout id, may supply the model class, and build their views in initViews
 * once binding exists.
 */
package app.base2

import tech.telbebex.livechat.app.R
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.call.CallBaseActivity
import app.social.RedPacketOverlay
import app.socket.WebSocketManager
import app.util.ActivityStack
import app.util.DialogHolder
import app.util.UiUtils
import com.imuxuan.floatingview.FloatingView
import timber.log.Timber
import tech.telbebex.livechat.app.api.ApiLogger
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.Message

/**
 * M is only assigned when getViewModelClass returns a class; otherwise reading viewModel throws
 * UninitializedPropertyAccessException.
 */
abstract class BaseActivity<M : BaseViewModel, B : ViewDataBinding> : AppCompatActivity() {
    /** 界面  */
    lateinit var binding: B
    /** viewModel  */
    lateinit var viewModel: M

    @LayoutRes
    abstract fun getLayoutId(): Int

    /** 返回 viewModel 的真实类型  */
    open fun getViewModelClass(): Class<M>? {
        return null
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launcher MAIN intent reaching an activity that is not the task root means the app's
        // task already exists, so this copy closes and the user lands back on the existing stack.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == intent!!.action
        ) {
            WebSocketManager.onUserReturn();

            Timber.d("用户返回App");
            ApiLogger.info("用户返回App")
            finish()
            return
        }

        // Every subclass is locked to portrait here, before the layout is set.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // ActivityStack.activities is shared, so both the add here and the remove in onDestroy
        // hold its lock.
        synchronized(ActivityStack.activities)
        {
            ActivityStack.activities.add(this);
        }


        // The light status bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            window.statusBarColor = resources.getColor(R.color.white, null)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            // Dark status icons on the white bar; this assignment replaces any other system UI
            // visibility flags.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        val modelClass = getViewModelClass()
        if (modelClass != null) {
            // 按类名从 ViewModelStore 取已有的 ViewModel，没有则由工厂创建并存入
            // One model per class within this activity's store. An existing instance is reused,
            // and otherwise a new one takes the key.
            viewModel = ViewModelProvider(this, BaseViewModelFactory).get(modelClass)
            // Each value on resultLiveData is treated as an error: it is logged, echoed over the
            // socket, then toasted.
            viewModel.resultLiveData.observe(this, Observer<Any> {
                // Anything other than a Response posted to resultLiveData makes this cast throw.
                val response = it as Response<Any>
                Timber.d("系统错误" + response)

                WebSocketManager.send(Message(502, "系统错误： " + response))

                if (this is CallBaseActivity) {
                    // In call screens, responses with code -2 or -3 are still logged and sent but
                    // show no toast.
                    if (response.code == -2||response.code == -3)return@Observer
                }
                UiUtils.showToast(response.message, 1)
            })
            viewModel.loadingLiveData.observe(this, Observer {
                if (it as Boolean) {
                    Timber.d("loading" )
                    UiUtils.showLoading(this, "数据处理中")
                } else {
                    Timber.d("hide loading")
                    UiUtils.dismissLoading()
                }
            })
        }

        val layoutId = getLayoutId()
        // The binding is built only after the observers, and initViews runs last so subclasses can
        // use both binding and viewModel.
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.lifecycleOwner = this
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()

        synchronized(ActivityStack.activities)
        {
            ActivityStack.activities.remove(this);
        }

        // DialogHolder holds one shared dialog; destroying any activity dismisses and clears it.
        DialogHolder.dialog?.dismiss()
        DialogHolder.dialog = null
    }

    override fun onPause() {
        super.onPause()

        // Activity A pauses before activity B resumes, so currentActivity ends up pointing at B.
        ActivityStack.currentActivity = null;
        FloatingView.get().detach(this)
        Timber.d("$this onPause")
    }

    override fun onResume() {
        super.onResume()

        ActivityStack.currentActivity = this;

        // The floating view moves to whichever activity is in the foreground, paired with the
        // detach in onPause.
        FloatingView.get().attach(this)

        RedPacketOverlay.onRedpacketAnalytics();
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /** 界面初始化  */
    open fun initViews() {}
}
