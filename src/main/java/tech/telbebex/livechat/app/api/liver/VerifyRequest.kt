/*
 * Holds one verification submission: contact and photo fields, real name, ID number, signature,
 * and the ID-card and selfie check results.
 */
package tech.telbebex.livechat.app.api.liver

data class VerifyRequest(
    var wechatId: String = "",
    var showWechatId: Boolean = true,
    var photo: String = "",
    var idPhoto1: String = "",
    var idPhoto2: String = "",
    var state: Int = 0,
    var livePhoto: String = "",
    var realname: String = "",
    var idcard: String = "",
    var signature: String = "",
    var idCardVerify: Boolean = false,//身份证校验结果
    var selfVerify: Boolean = false// 自拍校验结果
) {
    /**
     * The state field defaults to 0, which matches none of these review codes until one is
     * assigned.
     */
    companion object {
        //待审核
        const val STATE_NEW = 1

        //审核通过
        const val STATE_OK = 2

        //审核失败
        const val STATE_FAIL = 3
    }
}
