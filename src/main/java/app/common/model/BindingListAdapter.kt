/*
 * A generic RecyclerView adapter that binds each item to one data-binding layout.
 * onCreateViewHolder inflates layoutId into a BindingViewHolder. onBindViewHolder sets the item
 * under variableId, optionally sets extraData, wires click listeners and flushes the bindings.
 * Assign the listeners before rows are bound, because they are attached to a row only if they are
 * non-null when that row binds.
 */
package app.common.model

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

open class BindingListAdapter<T>(
    var items: List<T>,
    private val layoutId: Int,
    private val variableId: Int,
    private val extraVariableId: Int = 0,
    private val extraData: Any? = null
) : RecyclerView.Adapter<BindingViewHolder>() {
    var onItemClickListener: ((binding:ViewDataBinding, pos: Int) -> Unit)? = null
    var onItemLongClickListener: ((binding:ViewDataBinding, pos: Int) -> Boolean)? = null
    override fun onBindViewHolder(viewHolder: BindingViewHolder, position: Int) {
        viewHolder.binding.setVariable(variableId, items[position])
        // An extraVariableId of 0 or less, including the default 0, means no extra variable is
        // set.
        if (extraVariableId>0){
            viewHolder.binding.setVariable(extraVariableId, extraData)
        }
        if (onItemClickListener!=null) {
            // The lambda captures position as it was at this bind, not the holder's current
            // adapter position.
            viewHolder.binding.root.setOnClickListener (View.OnClickListener { onItemClickListener?.invoke(viewHolder.binding, position)})
        }
        if (onItemLongClickListener!=null) {
            viewHolder.binding.root.setOnLongClickListener {
                return@setOnLongClickListener onItemLongClickListener?.invoke(viewHolder.binding, position)
                    ?:false
            }
        }
        // Applies the variables at once rather than on the next frame, so the row has its content
        // before layout.
        viewHolder.binding.executePendingBindings()
    }

    /**
     * Holds only the binding most recently inflated, not the binding of any particular row.
     */
    lateinit var binding: ViewDataBinding

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        binding = DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
