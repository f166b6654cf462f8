/*
 * Renders AppData.shareUrl as a 500 by 500 QR bitmap, stamps the brand logo in its centre, writes
 * the result into the device gallery and reports the outcome with a toast. The work runs as one
 * suspend function in three stages: encode, compose, then save. If the encode or compose stage
 * fails, it dismisses the loading indicator on the main thread, shows a failure toast and returns
 * early. Only the UI calls switch to Dispatchers.Main; encoding, drawing and file work run on
 * whatever dispatcher the caller uses.
 */
package app.social

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.net.Uri
import android.provider.MediaStore
import app.base.AppContext
import app.util.BitmapUtils
import app.util.UiUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.app.AppData
import java.nio.charset.StandardCharsets
import java.util.EnumMap

object QrCodeCoroutine {
    suspend fun createQrcode() {
        val context = AppContext.getAppContext()
        val content = AppData.shareUrl
        var bitmap: Bitmap? = null
        try {
            // UTF-8 is set as the character set hint, so the content is encoded as UTF-8 bytes;
            // only WriterException is caught here, and any other error from encode propagates to
            // the caller.
            val hints: MutableMap<EncodeHintType, Any> =
                EnumMap(EncodeHintType::class.java)
            hints[EncodeHintType.CHARACTER_SET] = StandardCharsets.UTF_8.name()
            val bitMatrix =
                QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 500, 500, hints)
            // Pixels are laid out row by row at index y * 500 + x, which matches the stride of 500
            // given to setPixels below; set modules get the primary color and unset ones the grey.
            val pixels = IntArray(500 * 500)
            for (y in 0..499) {
                for (x in 0..499) {
                    if (bitMatrix[x, y]) {
                        pixels[y * 500 + x] =
                            UiUtils.getColor(R.color.primaryColor)
                    } else {
                        pixels[y * 500 + x] =
                            UiUtils.getColor(R.color.v2_grey)
                    }
                }
            }
            bitmap = Bitmap.createBitmap(500, 500, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(
                pixels,
                0,
                500,
                0,
                0,
                500,
                500
            )
        } catch (e: WriterException) {
            Timber.e(e)
        }
        if (bitmap == null) {
            withContext(Dispatchers.Main) {
                UiUtils.dismissLoading()
                UiUtils.showToastWithDefaultDuration(
                    "生成二维码失败"
                )
            }
            return
        }

        val resource = context.resources
        val logo = BitmapFactory.decodeResource(resource, R.drawable.ic_share_brand)
        val width = bitmap.width
        val height = bitmap.height
        val logow = logo.width
        val logoh = logo.height
        // The scale makes the logo one eighth of the QR width: for a 500 px code and a 200 px
        // logo, 500 / 8 / 200 = 0.3125, so the logo is drawn about 62.5 px wide.
        val scale = width.toFloat() / 8f / logow.toFloat()
        val erweima = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        var result: Bitmap? = null
        try {
            val canvas = Canvas(erweima)
            canvas.drawBitmap(bitmap, 0f, 0f, null)
            // Scaling about the centre and then placing the logo centred in unscaled coordinates
            // keeps it centred after scaling, because the centre point maps to itself.
            canvas.scale(scale, scale, width.toFloat() / 2, height.toFloat() / 2)
            val left = (width - logow) / 2f
            val top = (height - logoh) / 2f
            canvas.drawBitmap(logo, left, top, null)
            canvas.save()
            canvas.restore()
            result = erweima
        } catch (e: Exception) {
            Timber.v(e)
        }
        if (result == null) {
            withContext(Dispatchers.Main) {
                UiUtils.dismissLoading()
                UiUtils.showToastWithDefaultDuration(
                    "生成二维码失败"
                )
            }
            return
        }

        // A null file skips the gallery steps and leads to the failure toast below.
        val file = BitmapUtils.saveBitmapToCache(result)
        if (file != null) {
            // The image is inserted into the media store and a scan broadcast is sent for the file
            // before the temporary cache file is deleted.
            MediaStore.Images.Media.insertImage(
                AppContext.getAppContext().contentResolver,
                file.absolutePath, file.name, null
            )
            val uri: Uri = Uri.fromFile(file)
            AppContext.getAppContext()
                .sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        uri
                    )
                )
            file.delete()
        }
        withContext(Dispatchers.Main) {
            UiUtils.dismissLoading()
            if (file != null) {
                UiUtils.showToastWithDefaultDuration("二维码已保存到相册")
            } else {
                UiUtils.showToastWithDefaultDuration("生成二维码失败")
            }
        }
    }
}
