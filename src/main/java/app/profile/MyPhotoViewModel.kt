/*
 * Loads and saves the user's photo gallery and posts the results to LiveData that the screen
 * observes. Registering the event bus fetches the photo list and an upload token in parallel, and
 * the uploader later reads that token. Saving drops an empty trailing slot, stores the list and
 * then reloads the current user. Protocol code 1 tags a loaded list and code 2 a saved list.
 */
package app.profile

import androidx.lifecycle.viewModelScope
import app.base2.BaseViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import tech.telbebex.livechat.app.api.ApiProvider
import tech.telbebex.livechat.app.api.Response
import tech.telbebex.livechat.app.api.user.GetRequest
import tech.telbebex.livechat.app.api.user.Photo
import tech.telbebex.livechat.app.app.AppData

class MyPhotoViewModel : BaseViewModel() {

    /**
     * Set only by a successful token fetch and null until then.
     */
    var uploadToken: String? = null

    override fun registerEventBus() {
        super.registerEventBus()
        // Both requests run on the IO dispatcher, and loading is cleared only after both have
        // finished.
        CoroutineScope(viewModelScope.coroutineContext + Dispatchers.IO).launch {
            loadingLiveData.postValue(true)
            val queryPhotos = async { queryMyPhotos() }
            val queryToken = async { getToken() }

            queryPhotos.await()
            queryToken.await()
            loadingLiveData.postValue(false)
        }

    }

    suspend fun getToken() {
        val resp = ApiProvider.otherApi.getToken()
        if (resp.isSuccess()) {
            uploadToken = resp.data
        } else {
            resultLiveData.postValue(Response.error(resp.code, resp.message))
        }
    }

    suspend fun queryMyPhotos() {
        val resp = ApiProvider.userApi.getMyPhoto()
        if (resp.isSuccess()) {
            oneShotResultLiveData.postValue(Response.protocol(1, resp.data))
        } else {
            resultLiveData.postValue(Response.error(resp.code, resp.message))
        }
    }

    fun saveMyPhotos(photos: MutableList<Photo>) {
        launchWithLoading {

            // drop the trailing placeholder entry that has no image yet
            val tempPhotos =
                if (photos[photos.lastIndex].imageUrl.isEmpty()) {
                    // subList is a view of photos: with four entries and an empty fourth, only the
                    // first three are sent.
                    photos.subList(0, photos.lastIndex)
                } else {
                    photos
                }

            val resp = ApiProvider.userApi.saveMyPhoto(tempPhotos)
            if (resp.isSuccess()) {

                val getUserResp = ApiProvider.userApi.get(GetRequest())
                if (getUserResp.isSuccess()) {
                    AppData.currentUser = getUserResp.data
                    oneShotResultLiveData.postValue(Response.protocol(2, tempPhotos))
                }
            }
            // The save response is the block's value.
            resp
        }
    }
}
