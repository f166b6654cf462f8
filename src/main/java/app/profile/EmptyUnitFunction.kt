/*
 * Singleton no-op action that can stand in for any callback.
 */
package app.profile

object EmptyUnitFunction : () -> Unit {

    override operator fun invoke() {
    }
}
