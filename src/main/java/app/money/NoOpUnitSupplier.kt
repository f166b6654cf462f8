/*
 * Singleton that can be passed wherever a () -> Unit callback is required.
 */
package app.money

/**
 * 空操作
 */
object NoOpUnitSupplier : () -> Unit {
        override fun invoke() {}
    }
