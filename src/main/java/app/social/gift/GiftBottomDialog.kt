/*
 * Shows a full-width dialog pinned to the bottom of the screen that pages gifts across two tabs:
 * type 1 gifts in the default tab and type 2 gifts in the watch tab. The constructor splits the
 * list by type and builds each tab's pager of eight-gift grids. It then attaches a row of page
 * dots to each tab, and a page-change listener moves the current dot for whichever tab is active.
 * Taps go through GiftItemClickListener, which sets selectedGift and refreshes every page through
 * the adapters kept in page tags. The dialog binds itself to its layout, so setGiftType and
 * switchTab rebind before they restyle.
 */
package app.social.gift

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager.widget.ViewPager
import com.fondesa.recyclerviewdivider.dividerBuilder
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.social.Gift
import tech.telbebex.livechat.app.app.AppData
import app.common.model.BindingListAdapter
import app.binding2.DialogGiftBottomBinding
import tech.telbebex.livechat.app.social.chat.emoji.ExpandGridView
import app.ui.emoji.ViewListPagerAdapter
import app.util.UiUtils
import app.order.timer.Indicator

class GiftBottomDialog(context: Context, gifts: List<Gift>, val showWatchGifts: Boolean)
    : Dialog(context, R.style.bottom_dialog) {

    private var binding: DialogGiftBottomBinding
    /**
     * Each grid page holds at most this many gifts.
     */
    private val pageSize = 8
    private var giftType = 1
    /**
     * Returns giftType, the value last passed to setGiftType, which starts at 1.
     */
    val count: Int get() = giftType
    private var currentTab = 1

    var defaultPages = ArrayList<View>()
    var watchPages = ArrayList<View>()

    /**
     * Type 1 gifts go to the default tab and type 2 gifts to the watch tab. A gift of any other
     * type appears in neither.
     */
    var defaultGifts = gifts.filter { g -> g.type == 1 }
    var watchGifts = gifts.filter { g -> g.type == 2 }

    var expanded = false

    /**
     * Written by GiftItemClickListener when a grid item is tapped.
     */
    var selectedGift: Gift? = null

    var defaultIndicators = ArrayList<Indicator>()
    var watchIndicators = ArrayList<Indicator>()

    lateinit var defaultIndicatorAdapter: BindingListAdapter<Indicator>
    lateinit var watchIndicatorAdapter: BindingListAdapter<Indicator>

    init {
        val inflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_gift_bottom, null, false)

        // Removes the decor padding and anchors the window at bottom centre.
        val window = this.window!!
        val paddingBottom = 0
        window.decorView.setPadding(0, 0, 0, paddingBottom)
        val layoutParams = window.attributes
        //原生为wrap_content,改为填充屏幕宽度
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        window.attributes = layoutParams

        // Throws NullPointerException if there is no current user.
        binding.setUser(AppData.currentUser!!)

        setContentView(binding.root)


        // The pages and indicator lists are filled here, before the indicator adapters are created
        // below over those same lists.
        buildPages(1)
        buildPages(2)

        // The dialog starts on tab 1 unless showWatchGifts is set.
        if (showWatchGifts)
            switchTab(2)

        binding.setProfileInfo(this)

        binding.rvIndicator.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        defaultIndicatorAdapter = BindingListAdapter(defaultIndicators, R.layout.item_indicator, BR.indicator)
        binding.rvIndicator.adapter = defaultIndicatorAdapter

        binding.rvWatchIndicator.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        watchIndicatorAdapter = BindingListAdapter(watchIndicators, R.layout.item_indicator, BR.indicator)
        binding.rvWatchIndicator.adapter = watchIndicatorAdapter
    }


    // the first indicator marks the current page
    fun createIndicators(count: Int): List<Indicator> {
        val list = ArrayList<Indicator>()
        for (i in 0 until count) {
            list.add(Indicator(false))
        }
        // With a count of zero the list stays empty and no item is marked current.
        if(list.size > 0)
            list[0].current = true
        return list
    }


    /**
     * Fills the page list and pager for one tab: type 1 builds the default tab and any other value
     * builds the watch tab. It also sets up that tab's page-change listener and indicator row.
     */
    fun buildPages(type: Int) {

        val gifts =  if(type == 1) defaultGifts else watchGifts
        val pages = if(type == 1) defaultPages else watchPages

        // Ceiling division: 17 gifts give (17 + 7) / 8 = 3 pages, and 0 gifts give 0 pages, so the
        // loop below does not run.
        val pageCount = (gifts.size + pageSize - 1) / pageSize

        for(pi in 1..pageCount) {
            val start = (pi-1) * pageSize
            var end = start + pageSize
            // The last page is clamped: page 3 of 17 gifts starts at 16 and its end drops from 24
            // to 17.
            if(end > gifts.size)
                end = gifts.size

            val pageView = View.inflate(context, R.layout.grid_gift, null)
            val grid = pageView.findViewById<ExpandGridView>(R.id.chat_face_gv)
            // The page's adapter and its click listener share this sublist, so a grid position
            // indexes the same gift in both.
            val subList = gifts.subList(start, end)
            val adapter = GiftAdapter(context, 0, subList)
            grid.adapter = adapter
            grid.onItemClickListener = GiftItemClickListener(this, subList, adapter)
            // The tag keeps the adapter so a click on any page can refresh every page.
            pageView.tag = adapter
            pages.add(pageView)
        }

        val viewPager = if(type == 1) binding.vpGift else binding.vpWatchGift
        viewPager.adapter = ViewListPagerAdapter(pages)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Both pagers' listeners check currentTab, not the type they were built for, to
                // choose which indicators to move.
                if (currentTab == 1) {
                    defaultIndicators.firstOrNull { it.current }?.current = false
                    defaultIndicators[position].current = true
                    defaultIndicatorAdapter.notifyDataSetChanged()
                } else {
                    watchIndicators.firstOrNull { it.current }?.current = false
                    watchIndicators[position].current = true
                    watchIndicatorAdapter.notifyDataSetChanged()
                }
            }
        })

        val recyclerView = if(type == 1) binding.rvIndicator else binding.rvWatchIndicator

        // With zero or one page the dot row is hidden but keeps its space, and no indicators are
        // created for that tab.
        if (pageCount <= 1)
            recyclerView.visibility = View.INVISIBLE
        else {
            val divider = context.dividerBuilder()
            divider.size(UiUtils.dpFloatToPx(3f))
            divider.asSpace()
            divider.build().addTo(recyclerView)

            if (type == 1) {
                defaultIndicators.clear()
                defaultIndicators.addAll(createIndicators(pageCount))
            } else {
                watchIndicators.clear()
                watchIndicators.addAll(createIndicators(pageCount))
            }
        }
    }


    /**
     * Each call also flips the count panel through toggleGiftCount, so two calls in a row leave it
     * as it was.
     */
    fun setGiftType(value: Int) {
        giftType = value
        binding.setProfileInfo(this)
        toggleGiftCount()
    }

    /**
     * Index 1 shows the default tab and any other value shows the watch tab. The active label gets
     * gold_text1 at 15sp and the inactive one gold_text2 at 13sp.
     */
    fun switchTab(index: Int) {
        currentTab = index
        binding.setProfileInfo(this)

        if(index == 1) {
            binding.nameText.setTextColor(UiUtils.getColor2(R.color.gold_text1))
            binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            binding.vGift.setBackgroundResource(R.color.gold_text3)
            binding.vGift.visibility = View.VISIBLE
            binding.llDefaultGifts.visibility = View.VISIBLE

            binding.infoText.setTextColor(UiUtils.getColor2(R.color.gold_text2))
            binding.infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            binding.vWatchGift.setBackgroundResource(R.color.gold_text3)
            binding.vWatchGift.visibility = View.INVISIBLE
            binding.llWatchGifts.visibility = View.GONE
        }
        else {
            binding.nameText.setTextColor(UiUtils.getColor2(R.color.gold_text2))
            binding.nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            binding.vGift.setBackgroundResource(R.color.gold_no_switch)
            binding.vGift.visibility = View.INVISIBLE
            binding.llDefaultGifts.visibility = View.GONE

            binding.infoText.setTextColor(UiUtils.getColor2(R.color.gold_text1))
            binding.infoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            binding.vWatchGift.setBackgroundResource(R.color.gold_text3)
            binding.vWatchGift.visibility = View.VISIBLE
            binding.llWatchGifts.visibility = View.VISIBLE
        }
    }


    /**
     * expanded starts false, so the first call shows the count panel with the up arrow. The next
     * call hides it and shows the down arrow.
     */
    fun toggleGiftCount() {
        expanded = !expanded
        if(expanded) {
            binding.llShowGiftCount.visibility = View.VISIBLE
            binding.avatarImage.setImageResource(R.drawable.spetial_up)
        } else {
            binding.llShowGiftCount.visibility = View.GONE
            binding.avatarImage.setImageResource(R.drawable.spetial_down)
        }

    }


    /**
     * A nullable callback taking a gift and an Int, assigned by callers.
     */
    var onGiftSelected:((Gift,Int)->Unit)? = null
}
