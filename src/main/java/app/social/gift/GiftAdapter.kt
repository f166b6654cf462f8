/*
 * Supplies one data-bound row per gift to an adapter view. It inflates item_gift the first time
 * and rebinds recycled rows, keeping each row's binding in the view tag.
 */
package app.social.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.social.Gift
import app.binding2.GiftItemBinding as ItemGiftBinding

class GiftAdapter(context: Context, resource: Int, val gifts: List<Gift>)
    : ArrayAdapter<Gift>(context, resource, gifts) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding: ItemGiftBinding
        val view: View
        // A null convertView means there is no recycled row, so a new one is inflated. The binding
        // is stored in the tag so the reuse branch can get it back without inflating again.
        if (convertView == null) {
            //create a new view
            //create view
            val inflater = LayoutInflater.from(context)
            binding = DataBindingUtil.inflate(inflater, R.layout.item_gift, parent, false)
            binding.setGift(gifts[position])
            // Applying the binding at once means a recycled row never briefly shows the gift it
            // held before.
            binding.executePendingBindings()
            view = binding.root
            view.tag = binding
        } else {
            //reuse the view
            binding = convertView.tag as ItemGiftBinding
            binding.setGift(gifts[position])
            binding.executePendingBindings()
            view = convertView
        }
        return view
    }
}
