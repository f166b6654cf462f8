/*
 * Builds the dynamics tab screen. Every user gets a "最新" tab backed by a type-1
 * DynamicListFragment, and female users also get a "我的" tab backed by a type-4 list. The pager and
 * the tab layout are linked both ways, so swiping selects a tab and tapping a tab moves the pager.
 */
package app.social.dynamic

import android.os.Bundle
import com.google.android.material.tabs.TabLayout
import app.base2.BaseFragment
import app.base2.BaseViewModel
import app.base2.FragmentListPagerAdapter
import app.binding2.TabUserBinding
import app.common.model.TabListenerAdapter
import app.util.UiUtils
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData

class DynamicPagerFragment : BaseFragment<BaseViewModel, TabUserBinding>() {

    override fun getLayoutId(): Int = R.layout.fragment_dynamic

    override fun initViews() {
        UiUtils.applyStatusBarHeight(resources, binding.contentView)

        binding.setUser(AppData.currentUser)
        binding.tabLayout.addTab("最新")

        // The tab count and the fragment list both branch on isFemale, so they must stay in step.
        // A new tab needs a fragment at the same position.
        if (AppData.currentUser!!.isFemale) {
            binding.tabLayout.addTab("我的")
        }

        binding.tabLayout.addOnTabSelectedListener(TabListenerAdapter())

        val fragments = if (AppData.currentUser!!.isFemale) {
            listOf(
                DynamicListFragment().apply {
                    arguments = Bundle().apply { putInt("type", 1) }
                },
                DynamicListFragment().apply {
                    arguments = Bundle().apply { putInt("type", 4) }
                }
            )
        } else {
            listOf(
                DynamicListFragment().apply {
                    arguments = Bundle().apply { putInt("type", 1) }
                }
            )
        }

        binding.viewPager.adapter = FragmentListPagerAdapter(childFragmentManager, fragments)
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout.tabLayout))
        // A limit of 3 covers both pages, so neither list is torn down when switching tabs.
        binding.viewPager.offscreenPageLimit = 3
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    override fun releaseResources() {
        // No resources to release
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
