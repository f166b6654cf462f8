/*
 * Stores the picked hometown province and city on the edited profile and keeps the two picker
 * indices on the activity.
 */
package app.profile

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import tech.telbebex.livechat.app.me.UserProfileActivity

class HomeProvinceSelectListener(private val activity: UserProfileActivity,
                                 private val provinces: List<String>,
                                 private val cities: List<List<String>>
) : OnOptionsSelectListener {
    override fun onOptionsSelect(
            option1: Int,
            option2: Int,
            option3: Int,
            v: View?
    ) {
        activity.modified = true
        // option1 goes to dayIndex and option2 to hourIndex.
        activity.dayIndex = option1
        activity.hourIndex = option2
        activity.viewModel.userProfile.homeProvince = provinces[option1]
        // cities runs parallel to provinces: option1 = 2, option2 = 0 picks the first city of the
        // third province. Each inner list must be an ArrayList, or the cast throws.
        activity.viewModel.userProfile.homeCity = (cities[option1] as ArrayList<*>)[option2] as String
        activity.binding.setViewModel(activity.viewModel)
    }
}
