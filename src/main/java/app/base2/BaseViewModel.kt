package app.base2

import h.lifecycle.r_2
import h.lifecycle.y
import kotlinx.coroutines.launch
import m.a.h0
import app.ui.util.c
import app.ui.util.q_2
import r.a.a.d
import tech.telbebex.livechat.app.api.ApiException
import tech.telbebex.livechat.app.api.ApiExceptionEvent
import tech.telbebex.livechat.app.api.Response
import java.util.logging.Level

open class BaseViewModel : y() {
    /**
     * registerEventBus and cleanup both act only when this is true.
     */
    var eventBusRegistered = false

    var resultLiveData = r_2<Response<Any>>()
    var loadingLiveData = r_2<Boolean>(false)

    var oneShotResultLiveData = SingleEventLiveData<Response<Any>>()

    /**
     * On clearing, removes this model from every subscription list it joined, holding the bus
     * lock.
     */
    override fun b() {
        if (eventBusRegistered) {
            val eventBus = c.b()
            synchronized(eventBus) {
                val subscribedTypes = eventBus.b[this]
                if (subscribedTypes != null) {
                    for (eventType in subscribedTypes) {
                        val subscriptions = eventBus.a[eventType]
                        if (subscriptions != null) {
                            var size = subscriptions.size
                            var i = 0
                            while (i < size) {
                                val subscription = subscriptions[i] as q_2
                                // Identity check, so only this instance's subscriptions are
                                // removed.
                                if (subscription.a === this) {
                                    subscription.c = false
                                    subscriptions.removeAt(i)
                                    // Step back after removal so the element that shifted into
                                    // this slot is still checked.
                                    i--
                                    size--
                                }
                                i++
                            }
                        }
                    }
                    eventBus.b.remove(this)
                } else {
                    // Nothing was subscribed for this model; this is only logged, not thrown.
                    eventBus.r.a(Level.WARNING,
                            "Subscriber to unregister was not registered before: " + javaClass)
                }
            }
        }
    }

    fun <T> launchWithLoading(
            setLoading: Boolean = true,
            block: suspend () -> T
    ) {
        launchOnViewModelScope(
                before = {
                    if (setLoading) {
                        loadingLiveData.j(true)
                    }
                },
                block = block,
                after = {
                    if (setLoading) {
                        loadingLiveData.j(false)
                    }
                }
        )
    }

    fun <T> launchOnViewModelScope(
            before: (() -> Unit)? = null,
            block: suspend () -> T,
            after: (() -> Unit)? = null
    ) {
        // before and after run in the same coroutine as block, on h0.b.
        g.a.a.b.a.L(this).launch(h0.b) {
            before?.invoke()
            try {
                val r = block()
                d.a(r.toString())
                // A failed response keeps its own code and message; successful results are not
                // posted.
                if (r is Response<*> && !r.isSuccess) {
                    d.c("返回失败: $r")
                    resultLiveData.j(Response.error(r.code, r.message))
                }
            } catch (e: ApiException) {
                d.e(e, "App 异常, t:%s", e.message)
                // Network errors map to code -2 and are also broadcast; other throwables map to
                // -3.
                resultLiveData.j(Response.error(-2, "网络异常"))
                c.b().f(ApiExceptionEvent(e))
            } catch (t: Throwable) {
                d.e(t, "App 异常, t:%s", t.message)
                resultLiveData.j(Response.error(-3, "系统错误"))
            } finally {
                // after runs whether block returns or throws, so loading is cleared either way.
                after?.invoke()
            }
        }
    }

    fun registerEventBus() {
        if (eventBusRegistered) {
            c.b().j(this)
        }
    }
}
