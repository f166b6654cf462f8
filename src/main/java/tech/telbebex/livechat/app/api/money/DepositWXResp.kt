/*
 * Carries seven string fields of a deposit payment response, and @Keep stops shrinking from
 * renaming them.
 */
package tech.telbebex.livechat.app.api.money

import androidx.annotation.Keep

@Keep
data class DepositWXResp(val appId: String, val partnerId: String, val prepayId: String, val nonceStr: String,
                         val timestamp: String, val packageValue: String, val sign: String) {

}
