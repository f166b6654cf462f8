/*
 * Empty no-argument callback; calling it has no effect at all.
 */
package app.user.auth

object DoNothingN: () -> Unit {
    override fun invoke() {
    }
}
