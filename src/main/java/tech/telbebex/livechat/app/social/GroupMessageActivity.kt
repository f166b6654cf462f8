/*
 * Shows the list of group messages backed by GroupMessageViewModel.messageData and lets the user
 * select one entry at a time. Sending is handled by the view model, and this activity listens to
 * its one-shot result through GroupSuccessObserver to show a success toast.
 */
package tech.telbebex.livechat.app.social

import androidx.recyclerview.widget.LinearLayoutManager

import app.base2.BaseActivity

import app.binding2.GroupMessageBinding3

import app.common.model.LiveListAdapter
import app.common.model.TitleBarParams

import app.social.GroupMessageViewModel

import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R

internal class GroupMessageActivity :
    BaseActivity<GroupMessageViewModel, GroupMessageBinding3>() {
    override fun getLayoutId() = R.layout.activity_group_message

    override fun getViewModelClass() = GroupMessageViewModel::class.java

    override fun initViews() {
        binding.setViewModel(TitleBarParams(title = "群发消息"))
        binding.setGroupInfo(viewModel)

        binding.setActivity(this)
        val adapter = LiveListAdapter(
            this,
            viewModel.messageData, R.layout.item_group_message, BR.groupMessage
        )
        // Keeps a single selection. It clears every selected entry, marks the entry whose id
        // matches the clicked item, then assigns the same list back to messageData so its
        // observers see the change.
        adapter.onItemClickListener = { _, position ->
            val message = viewModel.messageData.value!!.get(position)
            viewModel.messageData.value!!.filter { it.selected }.forEach { it.selected = false }
            viewModel.messageData.value!!.firstOrNull { it.id == message.id }?.selected = true
            viewModel.messageData.value = viewModel.messageData.value
        }
        binding.messageList.setHasFixedSize(true) // 说明子 item 内容的改变不会影响 RecyclerView
        binding.messageList.isNestedScrollingEnabled = false
        binding.messageList.layoutManager = LinearLayoutManager(this)
        binding.messageList.adapter = adapter

        // The observer is a stateless singleton, so attaching it to each activity instance carries
        // no per-activity state.
        viewModel.oneShotResultLiveData.observe(this, GroupSuccessObserver)
    }

}
