/*
 * Shared action that does nothing, for callers needing a function value.
 */
package app.user.auth

val NoOpAction: () -> Unit = {

}
