/*
 * Lets the user report another user. The target id comes from the launching intent's "userId"
 * extra. The reasons show as single-select chips, and the choice is written into
 * viewModel.informRequest. The chips use a flow layout that does not scroll and holds at most
 * three per row. Tapping the list or the blank area hides the keyboard. When the one-shot result
 * has protocol 1, a toast is shown and the screen closes.
 */
package tech.telbebex.livechat.app.other

import tech.telbebex.livechat.app.BR
import android.annotation.SuppressLint
import app.base2.BaseActivity
import app.binding2.InformBinding
import app.common.model.BindingListAdapter
import app.common.model.Tag as TagItem
import app.common.model.TitleBarParams
import app.order.timer.TapClickListener
import app.util.KeyboardUtils
import app.util.UiUtils
import app.welcome.InformViewModel
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.beloo.widget.chipslayoutmanager.SpacingItemDecoration
import tech.telbebex.livechat.app.R

/**
 * 说明：举报
 */
class InformActivity : BaseActivity<InformViewModel, InformBinding>() {

    private lateinit var adapter: BindingListAdapter<TagItem>

    override fun getViewModelClass() = InformViewModel::class.java

    override fun getLayoutId() = R.layout.activity_inform

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        // 接收上一个界面携带的数据
        viewModel.informRequest.userId = intent.getStringExtra("userId") ?: ""

        // 标题
        binding.setBalance(TitleBarParams(title = "举报", setDefAppearance = true))
        binding.setActivity(this)

        // 举报项列表List
        adapter = BindingListAdapter(viewModel.reportOptions, R.layout.item_tag, BR.tagItem)
        // Keeps a single selection: every selected option is cleared before the tapped one is
        // marked. The whole list is then redrawn because two rows can change. The chosen name
        // becomes informRequest.type, and rebinding the view model lets the layout see the change.
        adapter.onItemClickListener = { _, position ->
            val selectedItem = viewModel.reportOptions[position]

            // 取消其他所有Item的选择状态
            val selectedItems = viewModel.reportOptions.filter { it.selected }
            selectedItems.forEach { it.selected = false }

            // 选中当前被点击的Item
            val currentItem = viewModel.reportOptions.find { it.name == selectedItem.name }
            currentItem?.selected = true

            // 通知适配器更新
            adapter.notifyDataSetChanged()

            viewModel.informRequest.type = selectedItem.name
            binding.setViewModel(viewModel)
        }

        // 点击空白处，收起软键盘
        binding.layoutInput.setOnClickListener { KeyboardUtils.hideKeyboard(this) }

        // 点击举报理由列表时，收起软键盘
        binding.recyclerView.setOnTouchListener(TapClickListener({ KeyboardUtils.hideKeyboard(this) }))

        // 设置流式布局：不可滚动，每行最多3个
        val manager = ChipsLayoutManager.newBuilder(this)
            .setScrollingEnabled(false)
            .setMaxViewsInRow(3)
            .build()
        binding.recyclerView.apply {
            layoutManager = manager
            adapter = this@InformActivity.adapter
            addItemDecoration(SpacingItemDecoration(UiUtils.dpToPx(8), UiUtils.dpToPx(12)))
        }

        viewModel.oneShotResultLiveData.observe(this) {
            if (it.protocol == 1) {
                UiUtils.showToastWithDefaultDuration("举报成功")
                finish()
            }
        }
    }

}
