/*
 * Wraps one red packet chat message as a read-only property.
 */
package app.social

import tech.telbebex.livechat.app.api.chat.RedPacketMessage

class RedPacketMessageHolder(val message: RedPacketMessage)
