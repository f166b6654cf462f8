package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import h.lifecycle.a0
import h.lifecycle.b0
import h.lifecycle.d0
import h.lifecycle.e0
import h.lifecycle.y

/**
 * The view model is set in onCreate and the binding in onCreateView, so both exist before
 * initViews.
 */
abstract class BaseFragment<M : BaseViewModel, B : ViewDataBinding> : Fragment() {
    @get:LayoutRes
    abstract val layoutId: Int

    /** 界面  */
    lateinit var binding: B

    /** viewModel  */
    lateinit var viewModel: M

    /** 返回 viewModel 的真实类型  */
    open fun getViewModelClass(): Class<M>? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val modelClass = getViewModelClass()
        // Same lookup as BaseActivity, but in the fragment's own store, so its model is not shared
        // with the host activity.
        if (modelClass != null) {
            // 按类名从 ViewModelStore 取已有的 ViewModel，没有则由工厂创建并存入
            val factory: a0 = BaseViewModelFactory
            val store: e0 = viewModelStore
            val canonicalName = modelClass.canonicalName
                ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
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

            // Registered once per fragment instance, not on each view recreation.
            viewModel.resultLiveData.e(this, FragmentResponseObserver<Any>(this))
            viewModel.loadingLiveData.e(this, FragmentLoadingObserver<Boolean>(this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val layoutId = layoutId
        // Not attached to the parent, because the fragment manager adds the returned view itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, container, false)
        binding.s(this)

        // Runs before the view is returned, so it comes before onViewCreated.
        initViews()
        return this.binding.f_4
    }

    /** 释放相关资源  */
    open fun releaseResources() {}

    /** 初始化  */
    open fun initViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view destruction, so it may run more than once per fragment instance.
        releaseResources()
    }
}
