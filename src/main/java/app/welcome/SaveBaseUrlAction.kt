/*
 * Saves the address typed in the form as the API base url, then runs WelcomeBaseUrlCoroutine on
 * the welcome view model.
 */
package app.welcome

import app.binding2.EditFormBinding
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.other.WelcomeActivity

class SaveBaseUrlAction(private val activity: WelcomeActivity, private val binding: EditFormBinding) : () -> Unit {
    override fun invoke() {
        val url = binding.editTextView.text.toString().trim()
        // Blank input leaves the base url as it was, but the coroutine still runs.
        if (url.isNotEmpty()) {
            ApiProvider.baseUrl = url
            ApiProvider.saveBaseUrl(url)
        }
        activity.viewModel.launchWithLoading(false, WelcomeBaseUrlCoroutine(activity.viewModel))
    }
}
