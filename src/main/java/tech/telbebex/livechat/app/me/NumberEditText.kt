package tech.telbebex.livechat.app.me

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import tech.telbebex.livechat.app.R

/**
 * Shows a four-character code. The EditText holds the input, and the four TextViews mirror one
 * character each.
 */
class NumberEditText(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    var editText: EditText? = null
    val digitViews = arrayOfNulls<TextView>(4)

    var listener: OnInputFinishListener? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.include_number_input, null)

        digitViews[0] = view.findViewById<View>(R.id.one) as TextView
        digitViews[1] = view.findViewById<View>(R.id.two) as TextView
        digitViews[2] = view.findViewById<View>(R.id.three) as TextView
        digitViews[3] = view.findViewById<View>(R.id.four) as TextView

        editText = view.findViewById<View>(R.id.edit) as EditText
        editText!!.addTextChangedListener(DigitWatcher())

        addView(view)
    }

    fun setOnInputFinish(listener: OnInputFinishListener?) {
        this.listener = listener
    }

    interface OnInputFinishListener {
        fun onInputFinished(value: String)
    }

    inner class DigitWatcher : TextWatcher {
        /**
         * The loop trims like String.trim, dropping leading and trailing chars at or below ' '.
         */
        override fun afterTextChanged(s: Editable) {
            val input: CharSequence = s.toString()

            // trim white space
            var start = 0
            var end = input.length - 1
            var foundStart = false
            while (start <= end) {
                val pos = if (!foundStart) start else end
                val isWhiteSpace = input[pos] <= ' '
                if (!foundStart) {
                    if (!isWhiteSpace) {
                        foundStart = true
                    } else start++
                } else {
                    if (!isWhiteSpace) {
                        break
                    } else end--
                }
            }
            val trimedCoords = input.subSequence(start, end + 1).toString()

            val chars = trimedCoords.toCharArray()
            val charsLen = chars.size
            val digitsLen = digitViews.size
            // For example, "12" fills the first two boxes and clears the other two. With more than
            // four chars, only the first four are shown.
            for (i in 0 until digitsLen) {
                if (i < charsLen) {
                    digitViews[i]!!.text = "" + chars[i]
                } else {
                    digitViews[i]!!.text = ""
                }
            }

            // Fires on every change that leaves exactly four trimmed chars, so it can fire more
            // than once per code.
            if (charsLen == digitsLen) {
                listener?.onInputFinished(trimedCoords)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
    }
}
