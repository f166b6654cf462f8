/*
 * Empty marker event posted on EventBus after a dynamic is deleted.
 */
package app.social.dynamic

class DynamicDeletedEvent {
}
