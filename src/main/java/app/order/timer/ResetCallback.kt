/*
 * Callable singleton: invoking it runs WebSocketManager.reset().
 */
package app.order.timer

import app.socket.WebSocketManager

object ResetCallback : () -> Unit {
    override fun invoke() {
        WebSocketManager.reset()
    }
}
