/*
 * Event posted on EventBus after a successful follow change, carrying a value that defaults to 0.
 */
package app.social.chat

class FollowChangedEvent(val value: Int = 0)
