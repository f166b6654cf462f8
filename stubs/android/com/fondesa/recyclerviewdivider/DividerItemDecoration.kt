// Stand-in for recycler-view-divider 3.x (not served): spaces items of linear and grid lists by size and paints the gaps unless asSpace.
package com.fondesa.recyclerviewdivider

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Paints every gap in one flat color, whereas the library draws a divider drawable and lets each
 * divider be tinted, sized or inset on its own.
 */
class DividerItemDecoration internal constructor(
    private val asSpace: Boolean,
    color: Int,
    private val size: Int,
    private val showFirst: Boolean,
    private val showLast: Boolean,
    private val showSides: Boolean,
) : BaseDividerItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = state.itemCount
        val lm = parent.layoutManager
        val vertical = (lm as? LinearLayoutManager)?.orientation != RecyclerView.HORIZONTAL
        var span = 1
        var column = 0
        var row = position
        var lastRow = count - 1
        if (lm is GridLayoutManager) {
            span = lm.spanCount
            column = lm.spanSizeLookup.getSpanIndex(position, span)
            row = lm.spanSizeLookup.getSpanGroupIndex(position, span)
            lastRow = lm.spanSizeLookup.getSpanGroupIndex(count - 1, span)
        }
        // Offsets follow adapter order only, so reverse layouts and right-to-left direction are
        // ignored, unlike in the library.
        val before = if (row == 0) (if (showFirst) size else 0) else 0
        val after = if (row < lastRow || showLast) size else 0
        val crossStart = if (span == 1) (if (showSides) size else 0)
            else if (showSides) size - column * size / span else column * size / span
        val crossEnd = if (span == 1) (if (showSides) size else 0)
            else if (showSides) (column + 1) * size / span else size - (column + 1) * size / span
        if (vertical) outRect.set(crossStart, before, crossEnd, after) else outRect.set(before, crossStart, after, crossEnd)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (asSpace) return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val l = child.left + child.translationX
            val t = child.top + child.translationY
            val r = child.right + child.translationX
            val b = child.bottom + child.translationY
            c.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), t, paint)
            c.drawRect(bounds.left.toFloat(), b, bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            c.drawRect(bounds.left.toFloat(), t, l, b, paint)
            c.drawRect(r, t, bounds.right.toFloat(), b, paint)
        }
    }
}
