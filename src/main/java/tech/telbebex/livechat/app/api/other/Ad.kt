/*
 * Describes an ad by its id, image URL and target URI.
 */
package tech.telbebex.livechat.app.api.other

data class Ad(var id: Long = 0, var imageUrl: String = "", var uri: String = "")
