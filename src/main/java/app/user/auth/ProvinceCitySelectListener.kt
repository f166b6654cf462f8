/*
 * Applies a two-level options picker choice. It records both indices on the activity, sets the
 * request's province and city names, and rebinds the profile.
 */
package app.user.auth

import android.view.View
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import tech.telbebex.livechat.app.user.SignUpActivity

class ProvinceCitySelectListener(
    private val activity: SignUpActivity,
    private val provinces: List<String>,
    private val cities: List<*>) : OnOptionsSelectListener {

    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        activity.cityIndex = options1
        activity.subCityIndex = options2
        activity.viewModel.request.province = provinces[options1]
        // Each entry of cities must be an ArrayList of Strings in province order. For example,
        // options 3 and 0 pick the first city of the fourth province.
        activity.viewModel.request.city = (cities[options1] as ArrayList<*>)[options2] as String
        activity.binding.setProfile(activity.viewModel)
    }
}
