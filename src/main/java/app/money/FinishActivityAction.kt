/*
 * No-argument callback that finishes the withdraw-binding activity.
 */
package app.money

import tech.telbebex.livechat.app.money.WithdrawBindActivity

class FinishActivityAction(private val activity: WithdrawBindActivity) : () -> Unit {

    override fun invoke() {
        activity.finish()
    }
}
