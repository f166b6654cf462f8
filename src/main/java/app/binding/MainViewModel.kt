/*
 * Keeps the selected tab index, starting at tab 0, and republishes each gallery event received
 * from EventBus through LiveData for the tab fragments to observe.
 */
package app.binding

import androidx.lifecycle.MutableLiveData
import app.base2.BaseViewModel
import app.common.model.GalleryViewEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** The main window's state shared with its tab fragments: the selected tab and the photo preview. */
class MainViewModel : BaseViewModel() {
    val pageIndex = MutableLiveData(0)
    val galleryData = MutableLiveData<GalleryViewEvent>()

    override fun registerEventBus() {
        eventBusRegistered = true
        super.registerEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GalleryViewEvent) {
        // postValue hands the event to the main thread; if several events are posted before it
        // runs, observers get only the last.
        galleryData.postValue(event)
    }
}
