/*
 * Shows a full-screen photo pager that opens from a tapped thumbnail and shrinks back onto it when
 * closed. show() records the thumbnail's screen position, size and drawable bounds in
 * firstClickItemParameterModel. It also fills the ViewPager with one page per photo, reads the
 * screen size into screenRect and loads the tapped image into mScaleImageView. The Back key starts
 * animateHide(), which swaps the pager for mScaleImageView and uses computeScale() and
 * animateImage() to move that image onto the thumbnail while fading the mask. show() must run
 * before animateHide() or computeScale(), because both read firstClickItemParameterModel and
 * screenRect.
 */
package tech.telbebex.livechat.app.widget.gallery

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.viewpager.widget.ViewPager

import com.bumptech.glide.Glide

import app.binding.StyleableIds
import app.util.UrlUtils

import tech.telbebex.livechat.app.R as AppR

/**
 * gallery view
 */
class GalleryView(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {
    /**
     * Cleared in onDetachedFromWindow, so a detached view no longer holds the caller's callback.
     */
    private var hideViewCallback: HideViewCallback? = null
    var onHideListener: (()->Unit)? = null
    /**
     * Assigned only by show(); reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var firstClickItemParameterModel: ClickItemParameterModel

    private lateinit var maskView: View
    lateinit var mScaleImageView: ImageView
    lateinit var viewPager: ViewPager
    var indicatorView: TextView? = null
    lateinit var photoList: List<GalleryPhotoModel>

    /**
     * Length in milliseconds of the show and hide animations.
     */
    var animDuration: Int
    var screenRect: RectF? = null

    init {
        // With no attributes, or with index 0 of the styleable array unset, the duration falls
        // back to 300.
        animDuration = attrs?.let {
            val typedArray = context.obtainStyledAttributes(it, StyleableIds.galleryViewStyleable)
            // 第 0 项为动画时长属性
            val duration = typedArray.getInt(0, 300)
            typedArray.recycle()
            duration
        } ?: 300

        // Focus is needed so that, after requestFocus() in show(), onKeyDown receives the Back
        // key.
        isFocusable = true
        isFocusableInTouchMode = true
        val rootView = View.inflate(context, AppR.layout.app_layout_photo_view, this)
        maskView = rootView.findViewById(AppR.id.gallery_view_main_mask_View)
        mScaleImageView = rootView.findViewById(AppR.id.gallery_view_main_scale_imageView)
        viewPager = rootView.findViewById(AppR.id.gallery_view_main_viewpager)
        viewPager.addOnPageChangeListener(GalleryPageChangeListener(this))
        indicatorView = rootView.findViewById(AppR.id.pv_indicator)
        setOnClickListener(IgnoreClickListener)
    }

    /**
     * The pager and indicator are hidden and only the single scaled image is animated back.
     */
    fun animateHide() {
        mScaleImageView.visibility = View.VISIBLE
        indicatorView!!.visibility = View.GONE
        viewPager.visibility = View.GONE
        // Horizontal offset from the screen centre to the thumbnail centre, e.g. thumbnail x 100,
        // width 200, screen width 1080: 100 + 100 - 540 = -340.
        val xEnd = firstClickItemParameterModel.location[0] + firstClickItemParameterModel.width / 2 - (screenRect!!
            .width() / 2.0f).toInt()
        // 状态栏高度
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        // Stays 0 when the platform dimension is not found.
        val statusBarHeight = if (resourceId > 0) context.resources.getDimensionPixelSize(resourceId) else 0
        // Vertical offset to the thumbnail centre, with the status bar counted in the screen
        // height, e.g. y 400, height 300, screen 1920, bar 60: 400 + 150 - 990 = -440.
        val yEnd = firstClickItemParameterModel.location[1] + firstClickItemParameterModel.height / 2 - ((screenRect!!
            .height() + statusBarHeight) / 2.0f).toInt()
        val scale = computeScale(firstClickItemParameterModel)
        animateImage(mScaleImageView, xEnd, yEnd, scale, false, object : Animator.AnimatorListener {
            override fun onAnimationStart(animator2: Animator) {
                hideViewCallback?.onStart()
            }

            // Only after the animation ends are the image released and the whole view hidden, and
            // then onHideListener is told.
            override fun onAnimationEnd(animator2: Animator) {
                mScaleImageView.setImageDrawable(null)
                mScaleImageView.visibility = GONE
                visibility = GONE
                onHideListener?.invoke()
            }

            override fun onAnimationCancel(animator2: Animator) {}
            override fun onAnimationRepeat(animator2: Animator) {}
        })
    }

    /**
     * @param scale 缩放比例；reverse 为 true 时为显示动画，从该比例恢复到原大小，
     *              否则为隐藏动画，缩放到该比例。
     */
    fun animateImage(
        view: ImageView,
        x: Int,
        y: Int,
        scale: Float,
        reverse: Boolean,
        animListener: Animator.AnimatorListener?
    ) {
        val x0: Float
        val x1: Float
        val y0: Float
        val y1: Float
        val scale0: Float
        val scale1: Float
        val alpha0: Float
        val alpha1: Float
        // reverse runs from the thumbnail offset and scale to offset 0 and scale 1, with the mask
        // fading in from 0 to 0.75; the other branch is the mirror image.
        if (reverse) {
            x0 = x.toFloat()
            x1 = 0.0f
            y0 = y.toFloat()
            y1 = 0.0f
            scale0 = scale
            scale1 = 1.0f
            alpha0 = 0.0f
            alpha1 = 0.75f
        } else {
            x0 = 0.0f
            x1 = x.toFloat()
            y0 = 0.0f
            y1 = y.toFloat()
            scale0 = 1.0f
            scale1 = scale
            alpha0 = 0.75f
            alpha1 = 0.0f
        }
        val animatorSet = AnimatorSet()
        // All five animators start together and share one duration and one DecelerateInterpolator.
        val builder = animatorSet.play(ObjectAnimator.ofFloat(view, "translationX", x0, x1))
            .with(ObjectAnimator.ofFloat(view, "translationY", y0, y1))
            .with(ObjectAnimator.ofFloat(view, "scaleX", scale0, scale1))
            .with(ObjectAnimator.ofFloat(view, "scaleY", scale0, scale1))
        builder.with(ObjectAnimator.ofFloat(maskView, "alpha", alpha0, alpha1))
        animatorSet.duration = animDuration.toLong()
        animatorSet.addListener(animListener)
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.start()
    }

    /**
     * 动态计算裁切放大比例。
     */
    fun computeScale(item: ClickItemParameterModel): Float {
        // sourceType holds the drawable width and duration holds its height, as stored by show().
        // scale1 compares the thumbnail width with the screen width, and scale2 compares the
        // drawable height with the height of mScaleImageView.
        val scale1 = item.width.toFloat() / screenRect!!.width()
        val scale2 = item.duration.toFloat() * 1.0f / mScaleImageView.height
        // For a wide source, the aspect ratios pick the scale, e.g. source 800x400 (2.0) and view
        // 1080x1920 (0.56): 0.56 <= 2.0, so the result is scale1 = 200/1080 ≈ 0.185.
        if (item.sourceType > item.duration) {
            val sourceScale = item.sourceType.toFloat() * 1.0f / item.duration
            val viewScale = mScaleImageView.width.toFloat() * 1.0f / mScaleImageView.height
            return if (viewScale <= sourceScale) scale1 else scale2
        } else if (item.sourceType == item.duration) {
            if (mScaleImageView.width <= mScaleImageView.height) {
                return scale1
            }
        }
        return scale2
    }

    /**
     * @param clickPosition 点击第几个item
     * @param list          显示的照片
     */
    fun show(
        clickPosition: Int,
        list: List<GalleryPhotoModel>, imageView: ImageView
    ) {
        // Made visible and focused first so that the Back key reaches onKeyDown.
        visibility = View.VISIBLE
        requestFocus()
        val location = IntArray(2)
        imageView.getLocationOnScreen(location)
        // imageView must already have a drawable, because its bounds supply the source size.
        val sourceWidth = imageView.drawable.bounds.width()
        val sourceHeight = imageView.drawable.bounds.height()
        firstClickItemParameterModel =
            ClickItemParameterModel().apply {
                // clickPosition must be a valid index into list.
                photoObj = list[clickPosition]
                positionIndex = clickPosition
                this.location = location
                width = imageView.width
                height = imageView.height
                sourceType = sourceWidth
                duration = sourceHeight
                scaleType = imageView.scaleType
            }
        // Only the pages get absolute URLs; photoObj keeps the entry as passed in, so the image
        // loaded at the end of show() uses its photoSource unchanged.
        photoList =
            list.map {
                GalleryPhotoModel(
                    UrlUtils.toAbsoluteUrl(it.photoSource),
                    it.drawable
                )
            }.toMutableList()
        // Builds one GalleryPhotoView per photo, each with a GalleryDismissListener bound to this
        // gallery.
        viewPager.adapter = GalleryPagerAdapter(photoList.map {
            GalleryPhotoView(context, it).apply { setOnClickListener(GalleryDismissListener(this@GalleryView)) }
        })
        viewPager.currentItem = firstClickItemParameterModel.positionIndex
        val windowManager =
            context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The display size read here feeds computeScale() and the offsets in animateHide().
        screenRect = RectF(0f, 0f, displayMetrics.widthPixels.toFloat(), displayMetrics.heightPixels.toFloat(),)

        // A non-empty photoSource is loaded as a URL; otherwise the entry's drawable is used.
        if (!firstClickItemParameterModel.photoObj.photoSource.isNullOrEmpty()) {
            Glide.with(context).load(firstClickItemParameterModel.photoObj.photoSource).into(mScaleImageView)
        } else {
            Glide.with(context).load(firstClickItemParameterModel.photoObj.drawable).into(mScaleImageView)
        }

        mScaleImageView.viewTreeObserver.addOnGlobalLayoutListener(
            GalleryLayoutListener(
                this
            )
        )
    }

    override fun onDetachedFromWindow() {
        hideViewCallback = null
        super.onDetachedFromWindow()
    }

    fun setOnHideView(hideViewCallback: HideViewCallback?) {
        this.hideViewCallback = hideViewCallback
    }

    interface HideViewCallback {
        fun onStart()
    }

    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        // Back is consumed only while the gallery is visible; any other key or state gets the
        // default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_DOWN && visibility == View.VISIBLE) {
            animateHide()
            return true
        }
        return super.onKeyDown(keyCode, keyEvent)
    }

}
