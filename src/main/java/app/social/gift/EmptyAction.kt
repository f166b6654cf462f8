/*
 * A singleton no-argument callback whose invoke does nothing.
 */
package app.social.gift

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
