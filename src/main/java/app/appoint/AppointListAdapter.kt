package app.appoint

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.call.Appoint
import tech.telbebex.livechat.app.app.AppData
import app.common.model.BindingListAdapter
import app.common.model.BindingViewHolder
import app.common.model.GridSpacingDecoration
import app.common.model.LiveListAdapter
import tech.telbebex.livechat.app.databinding.ItemAppointBinding
import app.util.UiUtils

/**
 * Adapter for appoint rows; each row holds a horizontal list of images bound through its own
 * nested adapter.
 */
class AppointListAdapter(owner: LifecycleOwner, data: LiveData<List<Appoint>>, layoutId: Int,
                         variableId: Int, extraVariableId: Int, handler: Any) :
    LiveListAdapter<Appoint>(owner, data, layoutId, variableId, extraVariableId, handler) {

    override fun onBindViewHolder(viewHolder: BindingViewHolder, i: Int) {
        val itemAppointBinding = viewHolder.binding as ItemAppointBinding
        val item = items[i]
        // Anonymous appoints get a fixed nickname and an empty avatar by changing the list item
        // itself, not a copy for display.
        if (item.isAnonymous) {
            item.user?.nickname = "匿名求聊"
            item.user?.avatar = ""
        }
        AppData.currentUser
        // A new nested adapter on every bind, so a recycled row never keeps the previous item's
        // images.
        itemAppointBinding.rvItems.adapter = BindingListAdapter(
            item.items, R.layout.item_appoint_item, 3, 20, extraData
        )
        itemAppointBinding.rvItems.layoutManager = LinearLayoutManager(
            itemAppointBinding.root.context, LinearLayoutManager.HORIZONTAL, false
        )
        // clear decorations left from a previous bind before adding the spacing again
        for (j in 0 until itemAppointBinding.rvItems.itemDecorationCount) {
            itemAppointBinding.rvItems.removeItemDecorationAt(j)
        }
        itemAppointBinding.rvItems.addItemDecoration(
            GridSpacingDecoration(items.size, UiUtils.dpToPx(3))
        )
        // Base binding runs after the nested list and its decoration are set up.
        super.onBindViewHolder(viewHolder, i)
    }
}
