/*
 * Base fragment that mirrors BaseActivity: an optional ViewModel scoped to this fragment, whose
 * error and loading LiveData feed the observer classes, plus a data-bound layout built in
 * onCreateView. The observers are bound to the fragment's lifecycle, while the binding follows the
 * view lifecycle and is recreated each time the view is. Subclasses set up views in initViews and
 * free view-bound resources in releaseResources.
 */
package app.base2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

abstract class BaseFragment<M : BaseViewModel, B : ViewDataBinding> : Fragment() {
    @LayoutRes
    abstract fun getLayoutId(): Int

    /** 界面  */
    lateinit var binding: B

    /** viewModel  */
    lateinit var viewModel: M

    /** 返回 viewModel 的真实类型  */
    open fun getViewModelClass(): Class<M>? {
        return null
    }

    /**
     * The model is fetched in onCreate, not onCreateView, so it and its observers outlive
     * recreations of the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val modelClass = getViewModelClass()
        if (modelClass != null) {
            // 按类名从 ViewModelStore 取已有的 ViewModel，没有则由工厂创建并存入
            viewModel = ViewModelProvider(this, BaseViewModelFactory).get(modelClass)

            viewModel.resultLiveData.observe(this, FragmentResponseObserver<Any>(this))
            viewModel.loadingLiveData.observe(this, FragmentLoadingObserver<Boolean>(this))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val layoutId = getLayoutId()
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, container, false)
        // The view lifecycle owner, not the fragment, so binding observers stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        initViews()
        return this.binding.root
    }

    /** 释放相关资源  */
    open fun releaseResources() {}

    /** 初始化  */
    open fun initViews() {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs after each view teardown, so subclasses release whatever initViews set up.
        releaseResources()
    }
}
