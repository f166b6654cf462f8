/*
 * A binding list adapter that starts from the LiveData's current list, or an empty list if there
 * is none. It takes each new list the LiveData emits while owner is active and redraws every row.
 */
package app.common.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

open class LiveListAdapter<T>(owner: LifecycleOwner, private val data: LiveData<List<T>>, layoutId: Int, variableId: Int, extraVariableId: Int=0, extraData:Any?=null): BindingListAdapter<T>(data.value?: ArrayList(), layoutId, variableId, extraVariableId, extraData) {
    init {
        data.observe(owner, Observer{
            items = it
            notifyDataSetChanged()
        })
    }
}
