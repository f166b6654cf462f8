package h.lifecycle

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * A [CoroutineScope] that implements [Closeable] and will cancel its [coroutineContext] when
 * [close] is called.
 */
class CloseableCoroutineScope(
    override val coroutineContext: CoroutineContext
) : Closeable, CoroutineScope {
    /**
     * Cancels the context's Job and every coroutine launched in this scope. It does nothing if the
     * context has no Job.
     */
    override fun close() {
        coroutineContext.cancel()
    }
}
