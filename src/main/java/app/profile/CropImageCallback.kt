/*
 * Takes the first file picked in the album, shrinks it to at most 1600×1600 when compression
 * succeeds, and opens the uCrop activity on it with an 8:9 frame. The cropped image goes to a JPEG
 * in the cache directory, named by the current millisecond time. The activity gets the crop back
 * as a result for request code 69.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.util.BitmapUtils
import com.yalantis.ucrop.UCropActivity
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.AlbumFile
import tech.telbebex.livechat.app.me.MyPhotoActivity
import java.io.File
import java.util.Date
import timber.log.Timber

class CropImageCallback<T>(private val activity: MyPhotoActivity): Action<ArrayList<T>> {
    override fun onAction(photoList: ArrayList<T>) {
        // Expects a non-empty list whose first element is an AlbumFile; an empty list throws, and
        // any other element type fails the cast.
        val item = photoList[0] as AlbumFile
        val tempPath = item.path
        // Falls back to the original path when compression returns null.
        val cropPath = BitmapUtils.compressImageFile(tempPath, 1600, 1600)?.absolutePath ?: tempPath
        Timber.d("裁剪图片 $cropPath")

        val sourceUri = Uri.fromFile(File(cropPath))
        val destinationUri = Uri.fromFile(File("${activity.cacheDir}/" + "${Date().time}.jpg"))

        val intent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("com.yalantis" + ".ucrop.InputUri", sourceUri)         // 输入图片的Uri
        bundle.putParcelable("com.yalantis" + ".ucrop.OutputUri", destinationUri)   // 输出图片的Uri
        bundle.putFloat("com.yalantis" + ".ucrop.AspectRatioX", 8F)               // 裁剪框宽高比
        bundle.putFloat("com.yalantis" + ".ucrop.AspectRatioY", 9F)
        bundle.putInt("com.yalantis" + ".ucrop.MaxSizeX", 1600)                     // 根据指定最大尺寸压缩
        bundle.putInt("com.yalantis" + ".ucrop.MaxSizeY", 1600)

        intent.setClass(activity, UCropActivity::class.java)
        intent.putExtras(bundle)

        activity.startActivityForResult(intent, 69)
    }
}
