/*
 * A no-argument callback whose invoke body is empty, doing nothing.
 */
package app.user.auth

object DoNothingO: () -> Unit {
    override fun invoke() {
    }
}
