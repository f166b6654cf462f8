/*
 * Holds a guild application form: liverCountStr exposes liverCount as text, error returns the
 * message for the first missing field, and state carries one of the companion's review codes.
 */
package tech.telbebex.livechat.app.api.money

import app.util.serial.ExcludeField

data class SociatyApply(
    var name: String = "",
    var wechatId: String = "",
    var liverCount: Int = 0,
    var photo: String = "",
    var idPhoto1: String = "",
    var idPhoto2: String = "",
    var remark: String = "",

    var state: Int = 0,
) {
    @ExcludeField
    var liverCountStr: String = ""
        get() = if (liverCount > 0) liverCount.toString() else ""
        set(value) {
            field = value
            // Unparsable text such as "abc" sets the count to 0, which error then rejects.
            liverCount = value.toIntOrNull() ?: 0
        }

    //错误检查
    val error: String
        get() {
            // Checks run in field order; an empty result means every field is filled.
            if (name.isBlank()) return "请输入工会名称"
            if (wechatId.isBlank()) return "请输入公会长微信号"
            if (liverCount <= 0) return "请输入工会主播人数"
            if (photo.isBlank()) return "请上传公会长自拍照"
            if (idPhoto1.isBlank()) return "请上传公会长身份证正面照"
            if (idPhoto2.isBlank()) return "请上传公会长身份证背面照"
            if (remark.isBlank()) return "请输入工会介绍"
            return ""
        }

    companion object {
        //1：审核中
        val STATE_REVIEW = 1

        //2：审核通过
        val STATE_SUCCESS = 2

        //3：审核失败
        val STATE_FAIL = 3
    }
}
