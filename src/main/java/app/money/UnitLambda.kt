/*
 * A shared no-op function object that does nothing when invoked.
 */
package app.money

internal object UnitLambda : () -> Unit {
    override fun invoke() {}
}
