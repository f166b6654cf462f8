/*
 * Holds the fixed list of report reasons as tags and the mutable report request that
 * InformCoroutine sends.
 */
package app.welcome

import app.base2.BaseViewModel
import app.common.model.Tag as TagItem
import tech.telbebex.livechat.app.api.other.Inform

class InformViewModel : BaseViewModel() {

    val reportOptions = listOf(
        TagItem("本人与照片不符"),
        TagItem("敲诈骗钱"),
        TagItem("违反法律"),
        TagItem("视频黑屏"),
        TagItem("骚扰信息"),
        TagItem("色情相关"),
        TagItem("垃圾广告"),
        TagItem("其他")
    )

    /** 举报请求 */
    var informRequest = Inform()
}
