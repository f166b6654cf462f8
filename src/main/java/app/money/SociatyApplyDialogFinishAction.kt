/*
 * No-argument callback that finishes the given SociatyApplyActivity when invoked.
 */
package app.money

import tech.telbebex.livechat.app.money.SociatyApplyActivity

class SociatyApplyDialogFinishAction(private val activity: SociatyApplyActivity, private val message: String) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
