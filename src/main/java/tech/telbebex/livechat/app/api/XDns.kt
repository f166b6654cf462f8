/*
 * Resolves host names for OkHttp with a time limit. Each lookup runs the blocking system resolver
 * on a newly started thread, then waits at most timeout seconds for the address list.
 */
package tech.telbebex.livechat.app.api

import okhttp3.Dns
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.concurrent.FutureTask
import java.util.concurrent.TimeUnit

// 设置dns超时时间
class XDns(val timeout: Long) : Dns {
    override fun lookup(hostname: String): kotlin.collections.List<InetAddress> {
        return try {
            val future = FutureTask <kotlin.collections.List<InetAddress>> {

                val addresses = InetAddress.getAllByName(hostname)

                addresses.toList()
            }

            Thread(future).start()

            future.get(timeout,TimeUnit.SECONDS)
        } catch (e: Exception) {
            // Any failure, including the TimeoutException from get, is rethrown as
            // UnknownHostException with the original as its cause, since that is the failure
            // Dns.lookup declares.
            val unknownHostException =
                UnknownHostException("Broken system behaviour for dns lookup of $hostname")
            unknownHostException.initCause(e)
            throw unknownHostException
        }
    }
}
