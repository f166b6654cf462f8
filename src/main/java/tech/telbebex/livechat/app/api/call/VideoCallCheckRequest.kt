/*
 * Carries a call id and an image URL as the input to CallApi.checkVideo.
 */
package tech.telbebex.livechat.app.api.call

data class VideoCallCheckRequest(val callId: Long, val imageUrl: String)
