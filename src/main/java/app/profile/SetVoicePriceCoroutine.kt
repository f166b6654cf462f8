/*
 * Sets the voice price on the server and, only on success, writes it into AppData.currentUser and
 * republishes that user to the price view model.
 */
package app.profile

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.liver.SetPriceRequest
import tech.telbebex.livechat.app.app.AppData

class SetVoicePriceCoroutine(
    private val viewModel: PriceSettingsViewModel,
    private val price: Int
) : suspend () -> Response<Any> {
    override suspend fun invoke(): Response<Any> {
        val response = ApiProvider.liverApi.setVoicePrice(SetPriceRequest(price))
        if (response.isSuccess) {
            // Throws if no current user is loaded.
            AppData.currentUser!!.voicePrice = price
            viewModel.currentUser.postValue(AppData.currentUser)
        }

        return response
    }
}
