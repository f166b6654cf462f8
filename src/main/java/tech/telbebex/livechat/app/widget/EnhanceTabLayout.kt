/*
 * Wraps a TabLayout in a FrameLayout and builds the custom view of every tab itself. addTab adds a
 * vertical item with the title over a bar, starting in the unselected colour and size with the bar
 * invisible. The TabSelectionListener registered in init receives this wrapper, whose colour, size
 * and indicator fields are public.
 */
package tech.telbebex.livechat.app.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.common.model.TabListenerAdapter
import app.order.timer.TabSelectionListener
import app.util.UiUtils
import com.google.android.material.tabs.TabLayout
import tech.telbebex.livechat.app.R

/**
 * A TabLayout whose tabs are a title over an indicator bar (ids tabTitle, tabIndicator), restyled
 * by TabSelectionListener. setupWithViewPager only moves the pager on tab selection; callers add
 * TabLayout.TabLayoutOnPageChangeListener(tabLayout) to the pager for the other direction.
 */
class EnhanceTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val tabLayout = TabLayout(context)
    var selectedTextColor = Color.parseColor("#333333")
    var unselectedTextColor = Color.parseColor("#999999")
    /**
     * Sizes are kept in pixels: at density 2 and font scale 1, 18 sp becomes 36 px.
     */
    var selectedTextSize = spToPx(18f)
    var unselectedTextSize = spToPx(15f)
    var indicatorColor = Color.parseColor("#F04142")
    var indicatorRes = 0

    init {
        // The built-in indicator is hidden; each tab shows its own tabIndicator view instead.
        tabLayout.setSelectedTabIndicatorHeight(0)
        tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
        // The TabSelectionListener is registered before any listener that callers add later.
        addView(tabLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun spToPx(sp: Float) =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, resources.displayMetrics)

    fun addTab(title: String) {
        val item = LinearLayout(context)
        item.orientation = LinearLayout.VERTICAL
        item.gravity = Gravity.CENTER
        val text = TextView(context)
        text.id = R.id.tabTitle
        text.text = title
        text.setTextColor(unselectedTextColor)
        // COMPLEX_UNIT_PX because unselectedTextSize is already in pixels; passing SP would scale
        // the size twice.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, unselectedTextSize)
        item.addView(text)
        val indicator = View(context)
        indicator.id = R.id.tabIndicator
        // INVISIBLE rather than GONE keeps the bar's 3 dp height, so the title does not move when
        // the bar shows.
        indicator.visibility = View.INVISIBLE
        item.addView(indicator, LinearLayout.LayoutParams(UiUtils.dpToPx(16), UiUtils.dpToPx(3)))
        tabLayout.addTab(tabLayout.newTab().setText(title).setCustomView(item))
    }

    fun addOnTabSelectedListener(listener: TabLayout.OnTabSelectedListener) {
        tabLayout.addOnTabSelectedListener(listener)
    }

    fun setupWithViewPager(viewPager: ViewPager) {
        tabLayout.addOnTabSelectedListener(object : TabListenerAdapter() {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // tab.position is used as the page index, so tabs must be added in page order.
                viewPager.currentItem = tab.position
            }
        })
    }
}
