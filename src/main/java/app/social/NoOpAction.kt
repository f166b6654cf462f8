package app.social

/**
 * A no-argument callback that does nothing, for callers needing one.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {}
}
