/*
 * Holds the state of a dynamic being created: the Dynamic itself, the picked image Uris, and an
 * upload token.
 */
package app.social.dynamic

import android.net.Uri

import java.util.ArrayList

import app.base2.BaseViewModel

import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.social.Dynamic

class DynamicCreateViewModel : BaseViewModel() {

    @JvmField
    val dynamic = Dynamic()
    @JvmField
    val imageUris: ArrayList<Uri> = arrayListOf()
    /**
     * SaveDynamicCoroutine reads this, so the token request must have succeeded first.
     */
    lateinit var token: String

    override fun registerEventBus() {
        super.registerEventBus()
        launchWithLoading {
            ApiProvider.otherApi.getToken().apply {
                if (isSuccess) {
                    token = data!!
                }
            }
        }
        // A placeholder entry that SubmitDynamicCoroutine later removes.
        dynamic.pics.add("")
    }
}
