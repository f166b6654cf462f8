/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package app.user.auth

object DoNothingM: () -> Unit {
    override fun invoke() {
    }
}
