/*
 * Reusable no-op action, shared through the single INSTANCE field.
 */
package app.profile

class EmptyUnitAction : () -> Unit {

    companion object {
        @JvmField val INSTANCE = EmptyUnitAction()
    }

    override operator fun invoke() {
    }
}
