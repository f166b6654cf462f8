/*
 * No-argument callback that finishes the given SociatyApplyActivity.
 */
package app.money

import tech.telbebex.livechat.app.money.SociatyApplyActivity

class SociatyApplyFinishAction(private val activity: SociatyApplyActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
