/*
 * Carries an optional title and message, both defaulting to empty strings.
 */
package tech.telbebex.livechat.app.api.notification

data class CommonMessage(var title: String? = "", var message: String? = "")
