/*
 * A () -> Unit action whose invocation does nothing.
 */
package app.social

class NoOpAction2 : () -> Unit {
    override operator fun invoke() {}
}
