package app.welcome

import tech.telbebex.livechat.app.api.Response

class WelcomeBaseUrlCoroutine(private val viewModel: WelcomeViewModel) {
    suspend operator fun invoke() {
        // Makes no network call; it only posts protocol code 3.
        viewModel.oneShotResultLiveData.postOneShot(Response.protocol(3))
    }
}
