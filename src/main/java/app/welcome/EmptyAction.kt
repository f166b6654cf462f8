/*
 * A shared no-op callback for places that require a () -> Unit action.
 */
package app.welcome

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
