/*
 * Carries a PopupMessage built from a 503 or 507 body, posted on EventBus.
 */
package app.socket

import tech.telbebex.livechat.app.api.chat.PopupMessage

class PopupEvent(
  val popupMessage: PopupMessage
)
