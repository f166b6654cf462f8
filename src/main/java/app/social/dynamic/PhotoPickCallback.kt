/*
 * Applies photos picked from the album to DynamicCreateActivity. File paths become file URIs, and
 * the view model's imageUris and dynamic.pics are updated before the adapter is refreshed.
 */
package app.social.dynamic

import android.net.Uri
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.AlbumFile
import timber.log.Timber
import tech.telbebex.livechat.app.social.dynamic.DynamicCreateActivity
import java.io.File

class PhotoPickCallback(private val activity: DynamicCreateActivity, private val position: Int) : Action<ArrayList<AlbumFile>> {
    override fun onAction(value: ArrayList<AlbumFile>) {
        val uris = value.map { Uri.fromFile(File(it.path)) }
        Timber.d("uris: %s", uris)
        // An empty pick changes nothing.
        if (uris.isNotEmpty()) {
            // When the last slot is the add placeholder, picks replace it and are appended. Any other
            // position swaps one picture, keeping imageUris and pics aligned.
            if (position >= activity.viewModel.dynamic.pics.size - 1 && activity.viewModel.dynamic.pics.last().isEmpty()) {
                activity.viewModel.imageUris.addAll(uris)
                activity.viewModel.dynamic.pics.removeAt(activity.viewModel.dynamic.pics.size - 1)
                activity.viewModel.dynamic.pics.addAll(uris.map(Uri::toString))
                // The placeholder is added back only while fewer than nine pictures exist. For
                // example, picking two onto ["a",""] gives ["a",u1,u2,""].
                if (activity.viewModel.dynamic.pics.size < 9)
                    activity.viewModel.dynamic.pics.add("")
            } else {
                // Only the first pick is used here, and any extra picks are dropped.
                activity.viewModel.imageUris[position] = uris[0]
                activity.viewModel.dynamic.pics[position] = uris[0].toString()
            }
            activity.adapter.notifyDataSetChanged()
        }
    }

}
