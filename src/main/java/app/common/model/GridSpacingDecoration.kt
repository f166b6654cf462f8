/*
 * Spaces grid items so the gaps between columns are equal. It splits the spacing between each
 * item's left and right edges and adds top spacing from the second row down.
 */
package app.common.model

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import timber.log.Timber

class GridSpacingDecoration(val spanCount:Int, private val spacing:Int) : RecyclerView.ItemDecoration(){
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position: Int = parent.getChildAdapterPosition(view)
        val columnIndex = position % spanCount

        // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left 0, 10, 20 and right 20, 10,
        // 0, so each gap between columns totals 30.
        outRect.left = spacing*columnIndex / spanCount
        outRect.right = spacing - (columnIndex + 1) * spacing / spanCount

        Timber.d("position: ${position}, columnIndex: ${columnIndex}, left: ${outRect.left},right:${outRect.right}")

        // The top offset averages left and right, which gives 10 for every column in that example.
        if (position >= spanCount) {
            outRect.top = (outRect.left + outRect.right) / 2
        }
    }
}
