/*
 * Builds a reusable alert dialog around one FeedbackBinding that is inflated once per instance.
 * The setters fill an AlertViewModel and wire the button listeners. show() then hands the model to
 * the binding, creates a new AlertDialog, widens its window and may cap the content height. Each
 * button click runs its action and then dismiss(). dismiss() detaches the shared root view and any
 * custom view, so a later show() can attach them again.
 */
package app.order.timer

import android.app.AlertDialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.binding2.FeedbackBinding
import app.util.UiUtils

class CommonAlertDialog(private val context: Context) {
    private val model = AlertViewModel()
    private val builder = AlertDialog.Builder(context, android.R.style.Theme_Material_Dialog_Alert)
    /**
     * Only one view tree exists for all show() calls, so show() and dismiss() must detach it from
     * any earlier parent before it is reused.
     */
    private val binding = FeedbackBinding.inflate(LayoutInflater.from(this.context))
    private var dialog: AlertDialog? = null
    /**
     * With the default false, every show() call adds a HeightLimitListener capping the content at
     * 300 dp; setting true skips that.
     */
    var heightLimited = false
    /**
     * show() copies this into the model and passes it to builder.setCancelable, so changes made
     * after show() have no effect on the dialog already created.
     */
    @JvmField var cancelable = false

    /**
     * Unlike the other setters this returns Unit, so it cannot sit inside a call chain.
     */
    fun setBgDrawable(bgDrawable: Drawable) {
        model.bgDrawable = bgDrawable
    }

    fun setMessage(message: String): CommonAlertDialog {
        model.message = message
        return this
    }

    fun setTitle(title: String): CommonAlertDialog {
        model.title = title
        return this
    }

    /**
     * Marks the cancel button visible. The new listener replaces any earlier one on that button,
     * and the action runs before the dialog is dismissed.
     */
    @JvmOverloads
    fun setCancelButton(
        confirmStr: String = "取消",
        action: (() -> Unit)? = null
    ): CommonAlertDialog {
        model.cancelText = confirmStr
        model.cancelVisible = true
        binding.cancelButton.setOnClickListener {
            action?.invoke()
            dismiss()
        }
        return this
    }

    @JvmOverloads
    fun setConfirmButton(
        confirmStr: String = "确定",
        action: (() -> Unit)? = null
    ): CommonAlertDialog {
        model.confirmVisible = true
        model.confirmText = confirmStr
        binding.confirmButton.setOnClickListener {
            action?.invoke()
            dismiss()
        }
        return this
    }

    /**
     * Shows the cancel button with its default label and the given action.
     */
    fun cancel(action: () -> Unit) = setCancelButton(action = action)

    fun close() = dismiss()

    fun show() {
        model.cancelable = cancelable
        binding.model = model
        (binding.root.parent as? ViewGroup)?.removeView(binding.root)
        // A view can have only one parent; without removing it from a previous dialog's window
        // just above, setView would fail on the second show().
        builder.setView(binding.root)
        builder.setCancelable(model.cancelable)
        // A new AlertDialog is created on each show(), replacing the previous reference.
        dialog = builder.create()
        // An empty BitmapDrawable draws nothing, so the window's default background is replaced
        // and only the layout's own background shows.
        dialog!!.window!!.setBackgroundDrawable(BitmapDrawable())
        dialog!!.show()
        val params = dialog!!.window!!.attributes
        // Width is 7/8 of the screen, for example 1080 px wide gives 945 px; it is set after
        // dialog.show().
        params.width = context.resources.displayMetrics.widthPixels * 7 / 8
        dialog!!.window!!.attributes = params
        if (!heightLimited) {
            val hei = UiUtils.dpToPx(300)
            binding.contentLayout.addOnLayoutChangeListener(HeightLimitListener(hei))
        }
    }

    fun setCustomView(view: View): CommonAlertDialog {
        model.hasCustomView = true
        binding.scrollView.removeAllViews()
        binding.scrollView.addView(view)
        return this
    }

    /**
     * Safe to call before show(): dialog is then null, so only the view detaching steps run.
     */
    fun dismiss() {
        if (model.hasCustomView) {
            binding.scrollView.removeAllViews()
        }
        if (binding.root.parent != null) {
            (binding.root.parent as ViewGroup).removeView(binding.root)
        }
        dialog?.dismiss()
    }

    /**
     * Caps a view at maxHeight after each layout. Setting new params triggers another layout,
     * which stops once the height is not above the cap: for example, maxHeight 900 and a laid-out
     * height of 1200 gives 900, and 900 is not > 900. The cast requires the view's parent to be a
     * LinearLayout.
     */
    class HeightLimitListener(private val maxHeight: Int) : View.OnLayoutChangeListener {
        override fun onLayoutChange(
            argV: View?,
            argLeft: Int,
            argTop: Int,
            argRight: Int,
            argBottom: Int,
            argOldLeft: Int,
            argOldTop: Int,
            argOldRight: Int,
            argOldBottom: Int,
        ) {
            val v = argV!!
            if (v.height > maxHeight) {
                val params = v.layoutParams as LinearLayout.LayoutParams
                params.height = maxHeight
                v.layoutParams = params
            }
        }
    }
}
