/*
 * Click handler for an edit form that copies tvTitle's text into editTextView, replacing whatever
 * was typed.
 */
package app.welcome

import android.view.View
import app.binding2.EditFormBinding

/** Puts the address shown as the dialog's title into the input. */
class DevUrlClickListener(private val binding: EditFormBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.editTextView.setText(binding.tvTitle.text)
    }
}
