package app.base2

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
import app.call.CallBaseActivity
import app.social.RedPacketOverlay
import app.socket.WebSocketManager
import app.util.ActivityStack
import app.util.DialogHolder
import app.util.UiUtils
import h.b.k.h_2
import h.h.m.o_2
import h.lifecycle.a0
import h.lifecycle.b0
import h.lifecycle.d0
import h.lifecycle.e0
import h.lifecycle.s_2
import h.lifecycle.y
import r.a.a.d
import java.lang.ref.WeakReference
import tech.telbebex.livechat.app.api.ApiLogger
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.chat.Message

/**
 * Base for screens that bind a layout, optionally wire a view model, and register in ActivityStack
 * while alive.
 */
abstract class BaseActivity<M : BaseViewModel, B : ViewDataBinding> : h_2() {
    /** 界面  */
    lateinit var binding: B
    /** viewModel  */
    lateinit var viewModel: M

    @get:LayoutRes
    abstract val layoutId: Int

    /** 返回 viewModel 的真实类型  */
    open fun getViewModelClass(): Class<M>? {
        return null
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A launcher intent on a non-root activity means the user tapped the icon while the app
        // already runs. This extra copy finishes at once. It returns before the layout is bound,
        // so binding and viewModel stay uninitialized.
        if (!isTaskRoot
            && intent.hasCategory(Intent.CATEGORY_LAUNCHER)
            && Intent.ACTION_MAIN == intent!!.action
        ) {
            WebSocketManager.onUserReturn();

            d.a("用户返回App");
            ApiLogger.info("用户返回App")
            finish()
            return
        }

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

        // Guarded by the same lock as the removal in onDestroy.
        synchronized(ActivityStack.activities)
        {
            ActivityStack.activities.add(this);
        }


        // The light status bar flag needs API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val window = window
            window.statusBarColor = resources.getColor(2131034466, null)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // With no class given, viewModel is never set, and reading it throws.
        val modelClass = getViewModelClass()
        if (modelClass != null) {
            // 按类名从 ViewModelStore 取已有的 ViewModel，没有则由工厂创建并存入
            val factory: a0 = BaseViewModelFactory
            val store: e0 = viewModelStore
            val canonicalName = modelClass.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
            // One model per class within this activity's store. An existing instance is reused,
            // and otherwise a new one takes the key.
            val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
            var model: y? = store.a[key]
            if (modelClass.isInstance(model)) {
                if (factory is d0) {
                    factory.b(model as y)
                }
            } else {
                model = if (factory is b0) factory.c(key, modelClass) else factory.a(modelClass)
                val previous = store.a.put(key, model)
                previous?.b()
            }
            viewModel = model as M
            viewModel.resultLiveData.e(this, s_2<Any> {
                val response = it as Response<Any>
                d.a("系统错误" + response)

                // Reported before the check below, so suppressed codes are still sent.
                WebSocketManager.send(Message(502, "系统错误： " + response))

                // In call screens, codes -2 and -3 show no toast.
                if (this is CallBaseActivity) {
                    if (response.code == -2||response.code == -3)return@s_2
                }
                UiUtils.showToast(response.message, 1)
            })
            viewModel.loadingLiveData.e(this, s_2 {
                if (it as Boolean) {
                    d.a("loading" )
                    UiUtils.showLoading(this, "数据处理中")
                } else {
                    d.a("hide loading")
                    UiUtils.dismissLoading()
                }
            })
        }

        val layoutId = layoutId
        binding = DataBindingUtil.setContentView(this, layoutId)
        binding.s(this)
        // Runs after the view model and binding are set, so subclasses can use both here.
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()

        synchronized(ActivityStack.activities)
        {
            ActivityStack.activities.remove(this);
        }

        // The shared dialog is dismissed whenever any of these activities is destroyed, not only
        // the one that showed it.
        DialogHolder.dialog?.dismiss()
        DialogHolder.dialog = null
    }

    override fun onPause() {
        super.onPause()

        // Set again in onResume, so it is null between one activity pausing and the next resuming.
        ActivityStack.currentActivity = null;
        // Created once under the class lock. onResume uses the same lazy creation.
        if (i.k.a.d.e_3 == null) {
            synchronized(i.k.a.d::class.java) {
                if (i.k.a.d.e_3 == null) {
                    i.k.a.d.e_3 = i.k.a.d(null)
                }
            }
        }
        val fvm = i.k.a.d.e_3!!
        val container = fvm.a(this)!!
        val floatingLayout = fvm.a
        if (floatingLayout != null) {
            if (o_2.E(floatingLayout)) {
                container.removeView(fvm.a)
            }
        }
        if (container === container) {
            fvm.b = null
        }
        d.a("$this onPause")
    }

    override fun onResume() {
        super.onResume()

        ActivityStack.currentActivity = this;

        if (i.k.a.d.e_3 == null) {
            synchronized(i.k.a.d::class.java) {
                if (i.k.a.d.e_3 == null) {
                    i.k.a.d.e_3 = i.k.a.d(null)
                }
            }
        }
        val fvm = i.k.a.d.e_3!!
        val container = fvm.a(this)!!
        val floatingLayout = fvm.a
        // Without a view yet, only the container is kept, held weakly so it does not keep the
        // activity alive.
        if (floatingLayout == null) {
            fvm.b = WeakReference(container)
        } else if (floatingLayout.parent !== container) {
            val parent = floatingLayout.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(floatingLayout)
            }
            fvm.b = WeakReference(container)
            container.addView(floatingLayout)
        }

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
