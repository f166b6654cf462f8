/*
 * Chooses to delete received gift records (1, the default) or sent ones (2).
 */
package tech.telbebex.livechat.app.api.social

//删除礼物记录
data class DeleteGiftRecordRequest(
	val type: Int = TYPE_RECEIVE
) {
	companion object {
		const val TYPE_RECEIVE = 1
		const val TYPE_SEND = 2
	}
}
