package tech.telbebex.livechat.app.api

import java.io.IOException

/** A failed request; an IOException, so OkHttp hands it back to the caller. */
class ApiException(message: String?, cause: Throwable?) : IOException(message, cause)

/** Posted on the event bus when a request fails. */
class ApiExceptionEvent(val e: ApiException)
