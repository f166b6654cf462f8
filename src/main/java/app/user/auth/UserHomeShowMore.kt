package app.user.auth

/**
 * Both menu options default to shown.
 */
data class ShowMoreOptions(
    var showAddBlack: Boolean = true,
    var showComplain: Boolean = true,
) {
    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var label: String = "拉黑"
}
