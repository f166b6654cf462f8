/*
 * Another do-nothing function value, with the same type as NoOpAction.
 */
package app.user.auth

val NoOpUnitAction: () -> Unit = {

}
