/*
 * Click handler for an edit form that copies tvHint's text into editTextView, replacing whatever
 * was typed.
 */
package app.welcome

import android.view.View
import app.binding2.EditFormBinding

/** Puts the local address shown as the hint into the input. */
class DevLocalClickListener(private val binding: EditFormBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.editTextView.setText(binding.tvHint.text)
    }
}
