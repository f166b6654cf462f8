/*
 * Sends the current callId with an image URL to the video check endpoint and returns the server's
 * response unchanged.
 */
package app.call

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.call.VideoCallCheckRequest

suspend fun CallViewModel.checkVideo(imageUrl: String): Response<*> {
    return ApiProvider.callApi.checkVideo(VideoCallCheckRequest(callId, imageUrl))
}
