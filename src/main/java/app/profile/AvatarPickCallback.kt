/*
 * Takes the album picker's result as a list of album files and sends the first file's path to
 * cropping.
 */
package app.profile

import com.yanzhenjie.album.Action
import com.yanzhenjie.album.AlbumFile
import tech.telbebex.livechat.app.me.UserProfileActivity

class AvatarPickCallback<T>(private val activity: UserProfileActivity) : Action<T> {
    override fun onAction(result: T) {
        val selected = result as ArrayList<AlbumFile>
        UserProfileActivity.cropImage(activity, selected[0].path)
    }
}
