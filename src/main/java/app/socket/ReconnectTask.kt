/*
 * A timer task whose run calls the manager's connect(); scheduleReconnect repeats it every five
 * seconds.
 */
package app.socket

import java.util.TimerTask

class ReconnectTask(
  private val manager: WebSocketManager
) : TimerTask() {

  override fun run() {
    manager.connect()
  }
}
