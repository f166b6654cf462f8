package tech.telbebex.livechat.app.api

/** What a notification starts the app for: type 1 is a call, json its data. */
data class StartExtra(val type: Int, val json: String)
