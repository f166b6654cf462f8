/*
 * Shared stateless no-argument callback whose invocation does nothing.
 */
package app.social.chat

object NoopAction : () -> Unit {
    override fun invoke() {}
}
