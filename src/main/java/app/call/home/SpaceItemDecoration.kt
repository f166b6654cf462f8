/*
 * Gives every RecyclerView item the same fixed offsets on each side. In a vertical list, two
 * neighbours are separated by bottom plus top, so 8 + 8 = 16 px.
 */
package app.call.home

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpaceItemDecoration(left: Int, top: Int, right: Int, bottom: Int) : RecyclerView.ItemDecoration() 
{
    val insets = Rect(left, top, right, bottom)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) 
    {
        outRect.left = insets.left
        outRect.top = insets.top
        outRect.right = insets.right
        outRect.bottom = insets.bottom
    }
}
