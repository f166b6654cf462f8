/*
 * A callback object whose invoke does nothing and returns immediately.
 */
package app.social.dynamic

object NoOpAction : () -> Unit {
    override fun invoke() {
        return
    }
}
