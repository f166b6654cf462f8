/*
 * Shows the 我的 screen as a four-column grid of setting items held in MeViewModel.menuItems, and
 * reloads the current user whenever the screen comes into view. initViews binds both this fragment
 * and the view model, installs the adapter, and then builds the item list once from
 * AppData.currentUser. Both onResume and onHiddenChanged lead to loadUser, so the user is fetched
 * whether the fragment resumes or is shown again after being hidden.
 */
package app.profile

import androidx.recyclerview.widget.GridLayoutManager
import app.base2.BaseFragment
import app.binding2.ListBaseBinding
import app.common.model.LiveListAdapter
import app.util.UiUtils
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData

/**
 * 我的: the user with balance and VIP line, the menu rows (clicks handled by the binding), and the
 * setting items of UserVipItem type 1 to 6.
 */
class MeFragment : BaseFragment<MeViewModel, ListBaseBinding>() {

    override fun getLayoutId() = R.layout.fragment_me

    override fun getViewModelClass() = MeViewModel::class.java

    override fun initViews() {
        binding.setListViewModel(this)
        binding.setItemViewModel(viewModel)
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = LiveListAdapter(this, viewModel.menuItems, R.layout.item_me_vip, BR.vip, BR.activity, this)
        // Throws if no user is signed in. The rows are decided only here, so a later change to
        // isLiver or beautySettingStatus shows up only when the view is built again. For example,
        // a non-liver sees four rows (types 1, 3, 4 and 6), a liver with beautySettingStatus 2
        // sees all six, and any other liver sees five, without type 5.
        val user = AppData.currentUser!!
        // Price settings and beauty are the liver's; beauty also needs the professional setting.
        viewModel.menuItems.value = listOf(
            UserVipItem("接听设置", 1, false, UiUtils.getDrawable2(R.drawable.ic_vip_1)),
            UserVipItem("价格设置", 2, !user.isLiver, UiUtils.getDrawable2(R.drawable.ic_vip_2)),
            UserVipItem("我的相册", 3, false, UiUtils.getDrawable2(R.drawable.ic_vip_3)),
            UserVipItem("真人认证", 4, false, UiUtils.getDrawable2(R.drawable.ic_vip_4)),
            UserVipItem("美颜设置", 5, !(user.isLiver && user.beautySettingStatus == 2), UiUtils.getDrawable2(R.drawable.ic_vip_5)),
            UserVipItem("工会合作", 6, false, UiUtils.getDrawable2(R.drawable.ic_vip_6))
        ).filter { !it.hidden }
    }

    override fun onResume() {
        super.onResume()
        loadUser()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // onResume is not called when a hidden fragment is shown again, so this covers that path;
        // hiding does nothing.
        if (!hidden) loadUser()
    }

    private fun loadUser() {
        viewModel.launchWithLoading(false) { viewModel.loadUser() }
    }
}
