/*
 * Holds a clicked thumbnail's size, screen location and photo, which the gallery layout listener
 * reads to start its opening zoom animation.
 */
package tech.telbebex.livechat.app.widget.gallery

import android.widget.ImageView

class ClickItemParameterModel {
    var width          =0;
    /**** 用于动画的尺寸、资源  */
    var height       =0;
    var positionIndex = 0;
    /**** 获取image所在的坐标, 动画的的开始坐标和结束坐标 */
    var location: IntArray   = intArrayOf(-1,-1);
    var duration = 0
    /**
     * Kotlin throws UninitializedPropertyAccessException if photoObj is read before it is
     * assigned.
     */
    lateinit var photoObj:GalleryPhotoModel;
    var sourceType =0;
    var scaleType: ImageView.ScaleType? = null;

}
