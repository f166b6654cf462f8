/*
 * Process-wide mutable flag, false by default.
 */
package app.order.timer

object DialogState {
    var enabled = false
}
