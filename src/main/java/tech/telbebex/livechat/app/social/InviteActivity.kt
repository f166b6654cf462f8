package tech.telbebex.livechat.app.social

import androidx.recyclerview.widget.LinearLayoutManager

import app.base2.BaseActivity

import app.binding2.InviteBinding

import app.common.model.LiveListAdapter
import app.common.model.TitleBarParams

import app.social.InviteDataFetch
import app.social.InviteUserLoad
import app.social.InviteViewModel

import tech.telbebex.livechat.app.R

import ui.RefreshLayoutHelper

internal class InviteActivity : BaseActivity<InviteViewModel, InviteBinding>() {
    override fun getLayoutId() = R.layout.activity_invite

    override fun getViewModelClass() = InviteViewModel::class.java

    override fun initViews() {
        binding.viewModel = TitleBarParams(title = "我邀请的人", tintLeftIcon = true)
        binding.inviteActivity = this
        RefreshLayoutHelper.observeViewModel(binding.srlInvite, viewModel, this)

        binding.rvInvite.layoutManager = LinearLayoutManager(this)
        binding.rvInvite.adapter = LiveListAdapter(
            this,
            viewModel.items, R.layout.item_invite_user, 24
        )

        // Null emissions are skipped, so the last bound inviteData stays on screen.
        viewModel.inviteData.observe(this) {
            it?.apply { binding.inviteData = it }
        }

        // Header data and the user list come from two separate calls. Only the first goes through
        // launchWithLoading.
        viewModel.launchWithLoading(block = InviteDataFetch(viewModel))
        viewModel.load(block = InviteUserLoad(viewModel))
    }

}
