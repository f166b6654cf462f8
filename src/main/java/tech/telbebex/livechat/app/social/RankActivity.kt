/*
 * Shows ranking lists in a ViewPager, with three categories each split into four period pages
 * built from RankQuery(category, period). Each category's adapter is built once, the profit one in
 * initViews and the others on first use in switchTab, then reused. switchTab swaps the adapter and
 * resets to the first page through switchType, which moves the pager, records selectedTab,
 * highlights one period button and rebinds. Swiping calls back into switchType through the page
 * listener.
 */
package tech.telbebex.livechat.app.social

import tech.telbebex.livechat.app.R
import app.base2.BaseActivity
import app.base2.BaseViewModel
import app.binding2.RankActivityBinding
import app.common.model.TabPagerAdapter
import app.order.timer.EmptyPageListener
import app.ui.util.LogSink
import app.util.UiUtils
import app.social.RankFragment
import tech.telbebex.livechat.app.api.social.RankQuery

class RankActivity : BaseActivity<BaseViewModel, RankActivityBinding>() {
    //1:邀请 2:收益 3:观看
    @JvmField
    var currentTab =2
    // 1:本周 2:昨日 3:上周 4:上月
    @JvmField
    var selectedTab = 2
    /**
     * Built at most once each; the invite and watch adapters exist only after switchTab first
     * selects them.
     */
    lateinit var profitViewPager:TabPagerAdapter
    lateinit var watchViewPager:TabPagerAdapter
    lateinit var inviteViewPager:TabPagerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_rank
    }

    override fun initViews() {
        LogSink.Helpers.setFullScreenStatusBar(this, true)
        LogSink.Helpers.clearLightStatusBar(this)
        UiUtils.applyStatusBarHeight(resources, binding.rightDivider)
        // Keeps a repeated initViews from rebuilding the profit fragments.
        if(!::profitViewPager.isInitialized){
            val fragments = listOf(
                    RankFragment.newInstance(RankQuery(2, 2)),
                    RankFragment.newInstance(RankQuery(2, 1)),
                    RankFragment.newInstance(RankQuery(2, 3)),
                    RankFragment.newInstance(RankQuery(2, 4))
            )
            val titles = listOf("昨日榜", "本周榜", "上周榜", "上月榜")
            profitViewPager = TabPagerAdapter(supportFragmentManager, fragments, titles)
        }
        // With four pages, a limit of 4 keeps every page alive, so swiping back does not rebuild a
        // list.
        binding.pager.offscreenPageLimit=4
        binding.pager.adapter = profitViewPager
        // Page 0 is the yesterday list, matching the default selectedTab of 2.
        binding.pager.currentItem = 0
        binding.pager.addOnPageChangeListener(object : EmptyPageListener() {
            override fun onPageSelected(position: Int) {
                // Maps page position to period code. Example: position 1 gives code 1, and
                // switchType moves back to page 1.
                val arr = arrayOf( 2, 1 ,3,4)
                switchType(arr[position])
            }
        })
        // Hands the activity to the layout so its binding expressions can reach these fields and
        // methods.
        binding.setActivity(this)
    }

    /**
     * Takes a period code, not a page index: 2, 1, 3 and 4 go to pages 0, 1, 2 and 3 and light
     * secondTypeButton, weekButton, thirdTypeButton or backButton, clearing the other three. Any
     * other code changes nothing but the rebind. When currentItem actually changes, the page
     * listener calls back here with the same code, and that second call finds the pager already in
     * place.
     */
    fun switchType(index: Int) {
        when (index) {
            //daily
            2 -> {
                binding.pager.currentItem = 0
                selectedTab = 2
                binding.secondTypeButton.background = UiUtils.getDrawable2(R.drawable.bg_round4)
                binding.weekButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.thirdTypeButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.backButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
            }
            //weekly
            1 -> {
                binding.pager.currentItem = 1
                selectedTab = 1
                binding.secondTypeButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.weekButton.background = UiUtils.getDrawable2(R.drawable.bg_round4)
                binding.thirdTypeButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.backButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
            }
            //last week
            3 -> {
                binding.pager.currentItem = 2
                selectedTab = 3
                binding.secondTypeButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.weekButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.thirdTypeButton.background = UiUtils.getDrawable2(R.drawable.bg_round4)
                binding.backButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
            }
            //last month
            4 -> {
                binding.pager.currentItem = 3
                selectedTab = 4
                binding.secondTypeButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.weekButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.thirdTypeButton.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.backButton.background = UiUtils.getDrawable2(R.drawable.bg_round4)
            }
        }
        // Rebinds so views bound to selectedTab refresh.
        binding.setActivity(this)
    }

    //1:邀请 2:收益 3:观看
    fun switchTab(index: Int) {
        // Takes a category code; any code other than 1 to 3 leaves the adapter and currentTab as
        // they were.
        when (index) {
            1 -> {
                // Same period order as the profit pages, with category 1.
                if(!::inviteViewPager.isInitialized) {
                    val fragments: List<RankFragment> = listOf(
                            RankFragment.newInstance(RankQuery(1, 2)),
                            RankFragment.newInstance(RankQuery(1, 1)),
                            RankFragment.newInstance(RankQuery(1, 3)),
                            RankFragment.newInstance(RankQuery(1, 4))
                    )
                    val titles = listOf("昨日榜", "本周榜", "上周榜", "上月榜")
                    inviteViewPager = TabPagerAdapter(supportFragmentManager, fragments, titles)
                }
                binding.pager.adapter = inviteViewPager
                binding.pager.currentItem = 0
                currentTab=1
            }
            2 -> {
                // Relies on initViews having built profitViewPager; calling this earlier throws.
                binding.pager.adapter = profitViewPager
                binding.pager.currentItem = 0
                currentTab=2
            }
            3 -> {
                // Category 3 queries in the same period order.
                if(!::watchViewPager.isInitialized) {
                    val fragments = listOf(
                            RankFragment.newInstance(RankQuery(3, 2)),
                            RankFragment.newInstance(RankQuery(3, 1)),
                            RankFragment.newInstance(RankQuery(3, 3)),
                            RankFragment.newInstance(RankQuery(3, 4))
                    )
                    val titles = listOf("昨日榜", "本周榜", "上周榜", "上月榜")
                    watchViewPager = TabPagerAdapter(supportFragmentManager, fragments, titles)
                }
                binding.pager.adapter = watchViewPager
                binding.pager.currentItem = 0
                currentTab=3
            }
        }
        // Always resets the period to yesterday so the highlighted button matches page 0.
        switchType(2)
    }

}
