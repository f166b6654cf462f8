/*
 * Empty () -> Unit singleton, for callers that need a callback without behavior.
 */
package app.money

object NoOpUnitSupplier4 : () -> Unit {
        override fun invoke() {}
    }
