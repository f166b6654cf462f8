/*
 * Cancel handler for one-tap verification; it takes no action.
 */
package app.user.auth

import com.mob.secverify.VerifyResultCallback

internal object MobVerifyCancelCallback : VerifyResultCallback.CancelCallback {
    override fun handle() {

    }
}
