// Stand-in for recycler-view-divider 3.x (not served): builds a divider decoration for linear and grid lists.
package com.fondesa.recyclerviewdivider

import android.content.Context
import android.util.TypedValue

/**
 * Unset color and size fall back to fixed values here, not to the theme's list-divider drawable
 * that the library reads.
 */
fun Context.dividerBuilder(): DividerBuilder = DividerBuilder(this)

class DividerBuilder(private val context: Context) {
    private var asSpace = false
    private var color = 0xFFDDDDDD.toInt()
    private var size = -1
    private var showFirst = false
    private var showLast = false
    private var showSides = false

    fun asSpace(): DividerBuilder = apply { asSpace = true }

    fun color(color: Int): DividerBuilder = apply { this.color = color }

    fun size(size: Int, sizeUnit: Int = TypedValue.COMPLEX_UNIT_PX): DividerBuilder = apply {
        this.size = TypedValue.applyDimension(sizeUnit, size.toFloat(), context.resources.displayMetrics).toInt()
    }

    fun showFirstDivider(): DividerBuilder = apply { showFirst = true }

    fun showLastDivider(): DividerBuilder = apply { showLast = true }

    fun showSideDividers(): DividerBuilder = apply { showSides = true }

    fun build(): BaseDividerItemDecoration = DividerItemDecoration(
        asSpace, color, if (size >= 0) size else context.resources.displayMetrics.density.toInt().coerceAtLeast(1),
        showFirst, showLast, showSides
    )
}
