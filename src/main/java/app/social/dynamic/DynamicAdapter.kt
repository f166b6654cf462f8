/*
 * Binds each Dynamic item and builds two nested lists inside it: a picture grid and a comment
 * list. onCreateViewHolder adds the picture spacing once for each holder. onBindViewHolder
 * replaces the nested layout managers and adapters on every bind, so a recycled holder always
 * shows the current item's data. Clicking a picture posts a GalleryViewEvent to the default
 * EventBus, carrying all the pictures, the clicked index and the clicked view. extraData is passed
 * to both the parent adapter and the comment adapter. showComments controls the item binding's
 * enabled state.
 */
package app.social.dynamic

import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding2.AvatarItemBinding
import app.binding2.DynamicListBinding
import app.common.model.BindingListAdapter
import app.common.model.BindingViewHolder
import app.common.model.GalleryViewEvent
import app.util.ActivityStack
import app.util.UiUtils
import com.fondesa.recyclerviewdivider.dividerBuilder
import org.greenrobot.eventbus.EventBus
import tech.telbebex.livechat.app.api.social.Dynamic

class DynamicAdapter(items: MutableList<Dynamic>, layoutId: Int, bindingVariableId: Int,
                     eventVariableId: Int, private val extraData: Any? = null, private val showComments: Boolean = true) :
    BindingListAdapter<Dynamic>(items, layoutId, bindingVariableId, eventVariableId, extraData) {


    override fun onBindViewHolder(viewHolder: BindingViewHolder, position: Int) {
        super.onBindViewHolder(viewHolder, position)

        val itemBinding = viewHolder.binding as DynamicListBinding
        // The item is read back from the binding after the super call, and a null value throws.
        val dynamic = itemBinding.dynamic!!
        itemBinding.likeList.apply {
            layoutManager = GridLayoutManager(binding.root.context, dynamic.spanCount)
            // picture item layout id and its data binding variable id
            adapter = BindingListAdapter(dynamic.pics, R.layout.item_dynamic_pic, BR.image).apply {
                onItemClickListener = { binding, position ->
                    val picBinding = binding as AvatarItemBinding
                    EventBus.getDefault()
                        .post(GalleryViewEvent(dynamic.pics, position, picBinding.avatarView))
                }
            }
        }

        itemBinding.setEnabled(showComments)

        // One picture takes half the screen width, so a 1080px screen gives 540px; more pictures
        // fill the parent. With no current activity this step is skipped, and a recycled holder
        // keeps its previous width. The cast requires likeList's parent to be a LinearLayout.
        ActivityStack.currentActivity?.let { activity ->
            val width = if (dynamic.pics.size == 1)
                activity.resources.displayMetrics.widthPixels / 2
            else
                ViewGroup.LayoutParams.MATCH_PARENT
            itemBinding.likeList.layoutParams = (itemBinding.likeList.layoutParams as LinearLayout.LayoutParams).apply {
                this.width = width
            }
        }

        itemBinding.commentList.apply {
            layoutManager = LinearLayoutManager(binding.root.context)
            // comment item layout id, data binding variable id and event handler variable id
            adapter = BindingListAdapter(dynamic.comments, R.layout.item_dynamic_comment,
                11, 20, extraData)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        val itemBinding = viewHolder.binding as DynamicListBinding

        // spacing between the pictures, also after the last one
        itemBinding.root.context.dividerBuilder().run {
            size(UiUtils.dpFloatToPx(4.5f))
            showLastDivider()
            build()
        }.addTo(itemBinding.likeList)
        return viewHolder
    }

}
