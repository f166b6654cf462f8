package app.user.auth

import android.view.View
import tech.telbebex.livechat.app.user.SignUpActivity

class ProvinceCitySelectListener(
    private val activity: SignUpActivity,
    private val provinces: List<String>,
    private val cities: List<*>) : i.c.a.h.e {

    override fun a(options1: Int, options2: Int, options3: Int, v: View?) {
        activity.cityIndex = options1
        activity.subCityIndex = options2
        SignUpActivity.getViewModel(activity).request.province = provinces[options1]
        // Each cities entry must be an ArrayList of city names matching provinces by index, or
        // these casts throw.
        SignUpActivity.getViewModel(activity).request.city = (cities[options1] as ArrayList<*>)[options2] as String
        SignUpActivity.getBinding(activity).profile = SignUpActivity.getViewModel(activity)
    }
}
