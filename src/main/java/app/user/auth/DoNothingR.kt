/*
 * A no-argument callback that returns immediately without doing anything.
 */
package app.user.auth

object DoNothingR: () -> Unit {
    override fun invoke() {
    }
}
