/*
 * Wraps one broadcast message as the event type BroadcastManager subscribes to.
 */
package app.social

import tech.telbebex.livechat.app.api.chat.BroadcastMessage

class BroadcastHolder(val message: BroadcastMessage) {

}
