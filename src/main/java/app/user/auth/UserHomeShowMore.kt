/*
 * Both flags default to true; label, declared in the body, stays out of equals.
 */
package app.user.auth

data class ShowMoreOptions(
    @JvmField var showAddBlack: Boolean = true,
    @JvmField var showComplain: Boolean = true,
) {
    @JvmField
    var label: String = "拉黑"
}
