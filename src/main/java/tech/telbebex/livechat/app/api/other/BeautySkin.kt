/*
 * Holds skin retouching levels, each defaulting to a static field of BeautyParameterModel.
 */
package tech.telbebex.livechat.app.api.other

import com.faceunity.fulivedemo.entity.BeautyParameterModel

/**
 * Kotlin evaluates these defaults at each construction, so an instance built without arguments
 * copies whatever values those fields hold at that moment.
 */
data class BeautySkin(
    val blurLevel: Float = BeautyParameterModel.sBlurLevel,
    val colorLevel: Float = BeautyParameterModel.sColorLevel,
    val redLevel: Float = BeautyParameterModel.sRedLevel,
    val eyeBright: Float = BeautyParameterModel.sEyeBright,
    val toothWhiten: Float = BeautyParameterModel.sToothWhiten,
    val microPouch: Float = BeautyParameterModel.sMicroPouch,
    val microNasolabialFolds: Float = BeautyParameterModel.sMicroNasolabialFolds
)
