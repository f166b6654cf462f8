/*
 * Shows four bill record pages in a tabbed pager, one RecordBillFragment per record type 1 to 4,
 * with tab titles from the app config. The title bar's right action posts a ClearBillRecordEvent
 * on EventBus carrying the record type of the visible page. The page shown first depends on
 * whether the current user isLiver.
 */
package tech.telbebex.livechat.app.money

import app.base2.BaseActivity
import app.base2.BaseViewModel
import app.common.model.TabPagerAdapter
import app.common.model.TitleBarParams
import app.binding2.TabLayoutBinding
import app.money.ClearBillRecordEvent
import app.money.RecordBillFragment
import com.google.android.material.tabs.TabLayout
import org.greenrobot.eventbus.EventBus
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData

class BillActivity:BaseActivity<BaseViewModel,TabLayoutBinding>(){

    override fun getLayoutId() = R.layout.activity_bill

    lateinit var viewPager: TabPagerAdapter

    override fun initViews() {
        TitleBarParams(
            title = "账单明细",
            rightTxt = "清空记录",
            onRightClickListener = {

                // record type of the page whose records are to be cleared
                val b = when(binding.vpBill.currentItem) {
                    // Page index maps to record type index + 1, so page 2 posts type 3; this
                    // matches the order in which the fragments are created below.
                    0 -> 1
                    1 -> 2
                    2 -> 3
                    3 -> 4
                    else -> 1
                }

                EventBus.getDefault().post(ClearBillRecordEvent(b))
            },
            tintLeftIcon = true
        ).also { binding.setViewModel(it) }

        // The adapter is built only once, so a repeated initViews call reuses the same fragments.
        if (!this::viewPager.isInitialized){
            val fragments = listOf(
                RecordBillFragment.newInstance(1),
                RecordBillFragment.newInstance(2),
                RecordBillFragment.newInstance(3),
                RecordBillFragment.newInstance(4),
            )
            viewPager= TabPagerAdapter(supportFragmentManager,fragments,titles())
        }

        // A limit of 4 keeps every page's fragment alive while switching tabs.
        binding.vpBill.offscreenPageLimit = 4
        binding.vpBill.adapter= viewPager

        titles().forEach { binding.tabLayout.addTab(it) }
        binding.tabLayout.setupWithViewPager(binding.vpBill)

        val tab = binding.tabLayout.tabLayout
        binding.vpBill.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tab))


        // Users with isLiver start on page 1, the second title and the record type 2 page;
        // everyone else starts on page 0.
        if (AppData.currentUser!!.isLiver){
            binding.vpBill.currentItem = 1
        }else{
            binding.vpBill.currentItem = 0
        }

    }

    /**
     * Titles must stay in the same order as the fragment list; the first is taken from the
     * config's moneyName, and a null appConfig throws here.
     */
    fun titles()= AppData.appConfig!!.run { arrayOf("$moneyName","收益","积分","物品") }.toList()

}
