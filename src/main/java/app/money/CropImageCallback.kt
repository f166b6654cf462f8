/*
 * Takes the images picked in the album and starts a square uCrop session on the first one. That
 * image is first compressed, and the cropped output goes to the cache directory. The activity
 * receives the result under UCrop.REQUEST_CROP.
 */
package app.money

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.util.BitmapUtils
import com.yalantis.ucrop.UCrop
import com.yalantis.ucrop.UCropActivity
import com.yanzhenjie.album.Action
import com.yanzhenjie.album.AlbumFile
import tech.telbebex.livechat.app.money.WithdrawBindActivity
import timber.log.Timber
import java.io.File
import java.util.Date

class CropImageCallback(private val activity: WithdrawBindActivity) : Action<ArrayList<AlbumFile>> {

    override fun onAction(result: ArrayList<AlbumFile>) {
        // Only the first picked file is used, so an empty list throws. If compression returns
        // null, the uncompressed original path is cropped instead.
        val compress = BitmapUtils.compressImageFile(result[0].path, 1600, 1600)
        val absolutePath = compress?.absolutePath ?: result[0].path
        Timber.d("裁剪图片 $absolutePath")

        val inputUri = Uri.fromFile(File(absolutePath))
        // The millisecond timestamp gives each crop its own output file in cacheDir.
        val outputUri = Uri.fromFile(File("${activity.cacheDir}/${Date().time}.jpg"))

        val intent = Intent()
        val bundle = Bundle()
        // 原图
        bundle.putParcelable(UCrop.EXTRA_INPUT_URI, inputUri)
        // 最终保存的图片
        bundle.putParcelable(UCrop.EXTRA_OUTPUT_URI, outputUri) // 裁剪后图片保存在文件夹中
        // Equal X and Y ratios lock the crop to a square.
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_X, 1f)
        bundle.putFloat(UCrop.EXTRA_ASPECT_RATIO_Y, 1f)
        // Caps the cropped result at 1600 by 1600, matching the compression bound above.
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_X, 1600)
        bundle.putInt(UCrop.EXTRA_MAX_SIZE_Y, 1600)
        intent.setClass(activity, UCropActivity::class.java)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, UCrop.REQUEST_CROP)
    }
}
