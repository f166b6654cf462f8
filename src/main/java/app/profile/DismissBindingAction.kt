/*
 * Closes the clipboard helper's copy dialog when invoked, and does nothing if none is set.
 */
package app.profile

import app.binding2.TextBinding2

class DismissBindingAction(
    private val clipboardHelper: ClipboardHelper,
    private val binding: TextBinding2
) : () -> Unit {
    override fun invoke() {
        clipboardHelper.copyDialog?.dismiss()
    }
}
