/*
 * Singleton () -> Unit whose invoke has no effect, usable as an empty callback.
 */
package app.money

object NoOpUnitSupplier2 : () -> Unit {
    override fun invoke() {}
}
