package h.lifecycle

import kotlinx.coroutines.CoroutineScope

/**
 * A [CoroutineScope] tied to a [Lifecycle].
 */
abstract class LifecycleCoroutineScope : CoroutineScope
