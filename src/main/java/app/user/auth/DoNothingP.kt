/*
 * Stateless no-argument callback object whose invocation performs no work.
 */
package app.user.auth

object DoNothingP: () -> Unit {
    override fun invoke() {
    }
}
