/*
 * Callback interface that delivers a single text message to its implementer.
 */
package app.callback

interface StringCallback {

    fun onMessage(message: String)
}
