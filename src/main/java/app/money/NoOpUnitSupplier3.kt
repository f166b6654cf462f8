/*
 * Stateless () -> Unit object whose invocation does nothing at all.
 */
package app.money

object NoOpUnitSupplier3 : () -> Unit {
        override fun invoke() {}
    }
