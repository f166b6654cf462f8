package tech.telbebex.livechat.app.social

import tech.telbebex.livechat.app.R
import app.base2.BaseActivity
import app.base2.BaseViewModel
import app.binding2.RankActivityBinding
import app.common.model.TabPagerAdapter
import app.order.timer.EmptyPageListener
import app.ui.util.LogSink
import app.util.UiUtils

/**
 * Three leaderboards (invite 1, profit 2, watch 3). Each has four period pages, ordered yesterday,
 * this week, last week, last month.
 */
class RankActivity : BaseActivity<BaseViewModel, RankActivityBinding>() {
    //1:邀请 2:收益 3:观看
    var currentTab =2
    // 1:本周 2:昨日 3:上周 4:上月
    var selectedTab = 2
    lateinit var profitViewPager:TabPagerAdapter
    lateinit var watchViewPager:TabPagerAdapter
    lateinit var inviteViewPager:TabPagerAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_rank
    }

    override fun initViews() {
        LogSink.Helpers.setFullScreenStatusBar(this, true)
        LogSink.Helpers.clearLightStatusBar(this)
        UiUtils.applyStatusBarHeight(resources, binding.vStatusBar)
        // The profit adapter is built only once; a repeated initViews reuses it.
        if(!::profitViewPager.isInitialized){
            val fragments = listOf(
                    iCreateRankFragment(2, 2),
                    iCreateRankFragment(2, 1),
                    iCreateRankFragment(2, 3),
                    iCreateRankFragment(2, 4)
            )
            val titles = listOf("昨日榜", "本周榜", "上周榜", "上月榜")
            profitViewPager = TabPagerAdapter(supportFragmentManager, fragments, titles)
        }
        // With four pages, a limit of 4 keeps every page of the board alive.
        binding.vpRank.offscreenPageLimit=4
        binding.vpRank.adapter = profitViewPager
        binding.vpRank.currentItem = 0
        binding.vpRank.addOnPageChangeListener(object : EmptyPageListener() {
            override fun onPageSelected(position: Int) {
                // Maps page position to period code. Example: position 1 gives code 1, and
                // selectTab moves back to page 1.
                val arr = arrayOf( 2, 1 ,3,4)
                selectTab(arr[position])
            }
        })
        binding.activity = this
    }

    /**
     * Takes a period code, not a page position. Unknown codes change nothing but the rebinding at
     * the end.
     */
    fun selectTab(index: Int) {
        when (index) {
            //daily
            2 -> {
                binding.vpRank.currentItem = 0
                selectedTab = 2
                binding.btnYesterday.background = UiUtils.getDrawable2(R.drawable.bg_round4)
                binding.btnThisWeek.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.btnLastWeek.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.btnLastMonth.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
            }
            //weekly
            1 -> {
                binding.vpRank.currentItem = 1
                selectedTab = 1
                binding.btnYesterday.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.btnThisWeek.background = UiUtils.getDrawable2(R.drawable.bg_round4)
                binding.btnLastWeek.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.btnLastMonth.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
            }
            //last week
            3 -> {
                binding.vpRank.currentItem = 2
                selectedTab = 3
                binding.btnYesterday.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.btnThisWeek.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.btnLastWeek.background = UiUtils.getDrawable2(R.drawable.bg_round4)
                binding.btnLastMonth.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
            }
            //last month
            4 -> {
                binding.vpRank.currentItem = 3
                selectedTab = 4
                binding.btnYesterday.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.btnThisWeek.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.btnLastWeek.setBackgroundColor(UiUtils.getColor2(R.color.transparent))
                binding.btnLastMonth.background = UiUtils.getDrawable2(R.drawable.bg_round4)
            }
        }
        // Rebinds so that views bound to this activity pick up the new selectedTab.
        binding.setActivity(this)
    }

    //1:邀请 2:收益 3:观看
    fun selectPager(index: Int) {
        when (index) {
            1 -> {
                if(!::inviteViewPager.isInitialized) {
                    val fragments: List<RankFragment> = listOf(
                            iCreateRankFragment(1, 2),
                            iCreateRankFragment(1, 1),
                            iCreateRankFragment(1, 3),
                            iCreateRankFragment(1, 4)
                    )
                    val titles = listOf("昨日榜", "本周榜", "上周榜", "上月榜")
                    inviteViewPager = TabPagerAdapter(supportFragmentManager, fragments, titles)
                }
                binding.vpRank.adapter = inviteViewPager
                binding.vpRank.currentItem = 0
                currentTab=1
            }
            2 -> {
                // Needs no guard, because initViews always builds profitViewPager first.
                binding.vpRank.adapter = profitViewPager
                binding.vpRank.currentItem = 0
                currentTab=2
            }
            3 -> {
                if(!::watchViewPager.isInitialized) {
                    val fragments = listOf(
                            iCreateRankFragment(3, 2),
                            iCreateRankFragment(3, 1),
                            iCreateRankFragment(3, 3),
                            iCreateRankFragment(3, 4)
                    )
                    val titles = listOf("昨日榜", "本周榜", "上周榜", "上月榜")
                    watchViewPager = TabPagerAdapter(supportFragmentManager, fragments, titles)
                }
                binding.vpRank.adapter = watchViewPager
                binding.vpRank.currentItem = 0
                currentTab=3
            }
        }
        // Code 2 keeps the highlighted button consistent with currentItem 0.
        selectTab(2)
    }

}
