/*
 * Holds the state of the verification screen. When registerEventBus runs, it loads the user's
 * photos and, only if one has state 1 or 2, loads the existing verification record. A separate
 * launch fetches the upload token. getVerify derives verifyState from the server record. Fields
 * are @JvmField so that binding code and UploadPhotoCoroutine can read and write them directly.
 */
package app.social

import app.base2.BaseViewModel
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.liver.VerifyRequest
import tech.telbebex.livechat.app.api.user.Photo

class VerifyViewModel : BaseViewModel() {
    @JvmField
    var token: String? = null

    @JvmField
    var pendingCount: Int = 0

    @JvmField
    var loading: Boolean = false

    /** Times the liver agreement page was opened from the agreement toggle. */
    @JvmField
    var protocolOpenCount: Int = 0

    @JvmField
    var verifyState: Int = 1

    @JvmField
    var verifyRequest = VerifyRequest()
    val photos: ArrayList<Photo> = ArrayList<Photo>()

    override fun registerEventBus() {
        super.registerEventBus()
        System.out.println("请求")
        launchWithLoading {
            // queryMyPhotos has already refilled photos on success, so this block refills them
            // again from the same list.
            queryMyPhotos().also { setOf ->
                val is0K: Boolean = setOf.isSuccess
                if (is0K) {

                    this.photos.clear()
                    this.photos.addAll(setOf.data!!)
                    System.out.println("photo:" + this.photos.find { it.state == 1 || it.state == 2 } == null)
                    val photo = this.photos.find { it.state == 1 || it.state == 2 }
                    // With no photo in state 1 or 2, protocol 3 is posted and the verification
                    // record is not requested.
                    if (photo == null) {
                        oneShotResultLiveData.postValue(Response.protocol(3))
                    } else {
                        this.getVerify()
                    }
                }
            }
        }
        launchWithLoading { this.getToken() }
    }

    suspend fun getToken(): Response<String> {
        val response = ApiProvider.otherApi.getToken()
        if (response.isSuccess) {
            this.token = response.data
        }
        return response
    }

    suspend fun getVerify(): Response<VerifyRequest> {
        val response = ApiProvider.liverApi.getVerify()
        if (response.isSuccess) {
            if (response.data != null) {
                val verify = response.data!!
                this.verifyRequest = verify
                // Only a record with state 2 that is missing at least one check gets remapped.
                // Example: selfVerify false and idCardVerify true gives 3. If both are false the
                // result is 2, because the id-card line runs last. An empty photo then forces 1.
                if (!(verify.selfVerify && verify.idCardVerify) && verify.state == 2) {
                    verify.selfVerify.takeIf { !it }?.let { verifyState = 3 }
                    verify.idCardVerify.takeIf { !it }?.let { verifyState = 2 }
                    if (verify.photo.isEmpty()) {
                        verifyState = 1
                    }
                }
            }
            // Posted on every success, even when data is null and nothing was changed.
            oneShotResultLiveData.postValue(Response.protocol(2))
        } else {
            resultLiveData.postValue(Response.error(response.code, response.message))
        }
        return response
    }

    suspend fun queryMyPhotos(): Response<List<Photo>> {
        val response = ApiProvider.userApi.getMyPhoto()
        if (response.isSuccess) {
            this.photos.clear()
            this.photos.addAll(response.data!!)
        }
        return response
    }
}
