/*
 * Data-binding adapter for the common_nav attribute that passes non-null TitleBarParams to
 * NavCommonLayout.setCommonNav; a null value leaves the layout unchanged.
 */
@file:JvmName("CommonNavKt")

package app.binding2

import androidx.databinding.BindingAdapter
import app.common.model.TitleBarParams
import tech.telbebex.livechat.app.common.NavCommonLayout

@BindingAdapter("common_nav")
fun bindCommonNav(navCommonLayout: NavCommonLayout, params: TitleBarParams?) {
    if(params != null) {
        navCommonLayout.setCommonNav(params)
    }
}
