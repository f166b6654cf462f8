package tech.telbebex.livechat.app.api.chat

import i.i.b.p_2

/**
 * A Message whose body is p_2, built on a new BaseMessage.
 */
class InMessage : Message<p_2>(BaseMessage())
