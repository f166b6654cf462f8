package app.user.auth

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import tech.telbebex.livechat.app.R
import tech.telbebex.livechat.app.user.SignUpActivity

class SignUpViewListener(private val activity: SignUpActivity) : i.c.a.h.a {
    override fun a(v: View) {
        // The layout must contain both IDs; a missing one gives null and setOnClickListener
        // throws.
        val textView = v.findViewById<TextView>(R.id.btn_age_range)
        val imageView = v.findViewById<ImageView>(R.id.iv_close)
        textView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The age-range button calls i() before a(); the close icon calls only a().
                SignUpActivity.getPopup(activity).i()
                SignUpActivity.getPopup(activity).a()
            }
        })
        imageView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                SignUpActivity.getPopup(activity).a()
            }
        })
    }
}
