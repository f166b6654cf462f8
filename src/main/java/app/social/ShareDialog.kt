/*
 * Bottom-anchored dialog that lists six share targets in a four-column grid and runs the matching
 * action when one is tapped. Items are dispatched by their name string, so each name in shareItems
 * must exactly match a branch of the when in the click listener. The QQ, Qzone and WeChat actions
 * go through the ShareHelper passed in as shareListener, and copying the link uses
 * AppData.shareUrl directly. The QR item only requests storage permission and hands a
 * QrCodeCallback to the permission builder. The dialog dismisses itself after any tap.
 */
package app.social

import android.Manifest
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.AppContext
import app.binding2.RecyclerListBinding
import app.common.model.BindingListAdapter
import app.util.ActivityStack
import app.util.PermissionBuilder
import app.util.UiUtils
import app.util.UrlUtils
import com.fondesa.recyclerviewdivider.dividerBuilder
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import tech.telbebex.livechat.app.BR
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.api.WeChat
import tech.telbebex.livechat.app.app.AppData

class ShareDialog(context: Context, var shareListener: ShareHelper) : Dialog(context, R.style.CustomDialog_FullScreen) {

     /**
      * name is both the visible label and the key the click listener switches on; iconRes is a
      * drawable resource id.
      */
     class ShareItem(
        var name: String,
        var iconRes: Int
    )

    private val shareItems = listOf(
        ShareItem("QQ好友", R.drawable.ic_share_qq),
        ShareItem("QQ空间", R.drawable.ic_share_qzone),
        ShareItem("微信好友", R.drawable.ic_share_wechat),
        ShareItem("微信朋友圈", R.drawable.ic_share_moments),
        ShareItem("复制链接", R.drawable.ic_share_link),
        ShareItem("生成二维码", R.drawable.ic_share_qr_code)
    )


    private val binding: RecyclerListBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_share_bottom, null, false)

    init {

        /**
         * Zero decor padding, MATCH_PARENT width and bottom gravity together make the dialog span
         * the full screen width along the bottom edge.
         */
        val window = window!!
        window.decorView.setPadding(0, 0, 0, 0)
        val lp = window.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        window.attributes = lp
        setContentView(binding.root)
        /**
         * The dialog itself is bound as the layout's data variable.
         */
        binding.setData(this)
        val recyclerView: RecyclerView = binding.recyclerView
        /**
         * Four columns with six items give a full first row and two items on the second.
         */
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        val adapter = BindingListAdapter(shareItems, R.layout.item_share, BR.data)
        binding.recyclerView.adapter = adapter
        val pd = context.dividerBuilder().apply {
            size(20)
            showLastDivider()
        }.build()
        pd.addTo(recyclerView)
        /**
         * pos indexes shareItems, the same list given to the adapter, so the lookup matches the
         * tapped cell.
         */
        adapter.onItemClickListener = { _, pos: Int ->
            when (shareItems[pos].name) {
                "QQ好友" -> {
                    val params = Bundle()
                    val extMap = Bundle()
                    extMap.putString("hulian_extra_scene","")
                    extMap.putString("hulian_call_back","")
                    params.putBundle("extMap", extMap)
                    params.putInt("req_type", 1)
                    params.putString("title", "通过视频认识TA")
                    params.putString("summary", "好无聊哦，要不要来一对一视频...")
                    // Requires a logged-in user, since the !! throws if AppData.currentUser is
                    // null; the avatar path is made absolute because it is sent as the share image
                    // URL.
                    val user = AppData.currentUser!!
                    val avatarUrl = UrlUtils.toAbsoluteUrl(user.avatar)
                    params.putString("imageUrl", avatarUrl)
                    params.putString("targetUrl", AppData.shareUrl)
                    shareListener.tencent.shareToQQ(ActivityStack.currentActivity,params, shareListener.qqUiListener)
                }
                "QQ空间" -> {
                    shareListener.shareToQzone()
                }
                "微信好友" -> {
                    // The same helper builds the webpage request for both WeChat items; only the
                    // scene differs, with the chat session here and the timeline below.
                    val request = shareListener.buildWebpageRequest(SendMessageToWX.Req.WXSceneSession)
                    WeChat.getApi().sendReq(request)
                }
                "微信朋友圈" -> {
                    val request = shareListener.buildWebpageRequest(SendMessageToWX.Req.WXSceneTimeline)
                    WeChat.getApi().sendReq(request)
                }
                "复制链接" -> {
                    val clipboardManager: ClipboardManager =
                        AppContext.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("text", AppData.shareUrl)
                    clipboardManager.setPrimaryClip(clipData)
                    UiUtils.showToastWithDefaultDuration("链接已复制，去粘贴发送给好友吧")
                }
                "生成二维码" -> {
                    // Requires the current activity to be a FragmentActivity, or the cast throws.
                    // Saving the QR image to the gallery needs storage permission, so the
                    // QrCodeCallback is registered for the grant before the request starts.
                    val permissionBuilder = PermissionBuilder(ActivityStack.currentActivity as FragmentActivity)
                    permissionBuilder.setPermissions(listOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    permissionBuilder.message = "生成二维码需要您同意权限申请"
                    permissionBuilder.setOnGranted(QrCodeCallback(shareListener))
                    permissionBuilder.requestPermissions()
                }
            }
            this.dismiss()
        }
    }
}
