/*
 * Groups the settings for a title bar: icons, texts, title, colors and click actions. By default
 * it shows a black back icon whose click finishes the current activity.
 */
package app.common.model

import tech.telbebex.livechat.app.R
import android.graphics.drawable.Drawable
import app.util.UiUtils

class TitleBarParams(
    var leftIcon: Drawable? = UiUtils.getDrawable2(R.drawable.ic_back_black),
    var leftTxt: String = "",
    var onLeftClickListener: () -> Unit = FinishActivityAction,
    var title: String = "趣桃",
    var rightIcon: Drawable? = null,
    var rightIconSelected: Drawable? = null,
    var rightTxt: String? = null,
    var onRightClickListener: (() -> Unit)? = null,
    var tintLeftIcon: Boolean = false,
    var titleColor: Int? = null,
    var showBackButton: Boolean = true,
    var setDefAppearance: Boolean = false,
    var titleIcon: Drawable? = null
) {
    init {
        // When tintLeftIcon is set and a left icon is present, the icon passed in is replaced by
        // the white back icon.
        if (tintLeftIcon && leftIcon != null){
            leftIcon = UiUtils.getDrawable2(R.drawable.ic_back_white)
        }
    }
}
