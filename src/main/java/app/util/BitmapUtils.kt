/*
 * Shrinks an image file on disk. compressImageFile reads only the image bounds, picks a sample
 * size from the requested size, decodes the downsampled bitmap and passes it to saveBitmapToCache.
 * That method writes the bitmap as a JPEG at quality 90 into the app cache directory, runs the
 * file through Luban, and returns the file Luban produces.
 */
package app.util

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.base.AppContext
import java.io.File
import java.io.FileOutputStream
import timber.log.Timber
import top.zibin.luban.Luban

object BitmapUtils {

    /**
     * 将图片压缩到一定范围内
     *
     * @param reqWidth  图像所需的宽度。
     * @param reqHeight 图像所需的高度。
     * @return 压缩后的文件，无需压缩时返回null
     */
    @JvmStatic
    fun compressImageFile(path: String?, reqWidth: Int, reqHeight: Int): File? {
        val options = BitmapFactory.Options()
        //只解析图片边沿，获取宽高
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, options)
        val width = options.outWidth
        val height = options.outHeight

        //压缩比例
        val inSampleSize: Int

        // When both sides are within bounds there is no downsampling, and the method returns null
        // without decoding any pixels.
        if (width <= reqWidth && height <= reqHeight) {
            Timber.d("无需缩小 width:%d height:%d reqWidth:%d reqHeight:%d", width, height, reqWidth, reqHeight)
            inSampleSize = 1
        } else {
            val heightRatio = Math.round(height.toFloat() / reqHeight.toFloat())
            val widthRatio = Math.round(width.toFloat() / reqWidth.toFloat())
            // The smaller of the two rounded ratios wins, so the less oversized side decides. For
            // example, 4000x3000 against 1000x1000 gives round(4.0)=4 and round(3.0)=3, so the
            // sample size is 3. A 1200x1000 image against 1000x1000 rounds both ratios to 1 and
            // also returns null.
            inSampleSize = if (heightRatio < widthRatio) heightRatio else widthRatio
            Timber.d(
                "缩小图片 width:%d height:%d reqWidth:%d reqHeight:%d inSampleSize:%d",
                width, height, reqWidth, reqHeight, inSampleSize
            )
        }
        options.inSampleSize = inSampleSize
        if (inSampleSize == 1) {
            return null
        }
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFile(path, options)
        return saveBitmapToCache(bitmap)
    }

    @JvmStatic
    fun saveBitmapToCache(bitmap: Bitmap): File? {
        // The file name is the current time in milliseconds, and any existing file with that name
        // is deleted first.
        val file = File(AppContext.getAppContext().cacheDir, "${System.currentTimeMillis()}.jpg")
        if (file.exists()) {
            file.delete()
        }
        var fos: FileOutputStream? = null
        try {
            fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
            fos.flush()
            fos.close()
            // 再交给压缩库处理缓存文件
            val compressBuilder = Luban.with(AppContext.getAppContext())
            compressBuilder.load(file)
            val files = compressBuilder.get()
            if (files.isEmpty()) {
                file.delete()
            } else {
                // If Luban wrote a new file, the intermediate JPEG is removed so only the returned
                // file stays in the cache. An empty result deletes it and yields null.
                if (files[0].absolutePath != file.absolutePath) {
                    file.delete()
                }
                return files[0]
            }
            return null
        } catch (e: Exception) {
            Timber.v(e)
            return null
        } finally {
            // The stream is closed here as well, so it is released even when compress or flush
            // throws.
            if (null != fos) {
                fos.close()
            }
        }
    }
}
