/*
 * Base class for the call tests. It pairs the app's signed-in user (me) with a Peer driven over
 * the server's HTTP API and WebSocket, and sets up a call in either direction. call places an
 * outgoing call from the app and can have the peer answer; incoming has the peer invite the app's
 * user through the API. Both store callId for the protocol messages that follow, and the After
 * hook closes the peer's socket.
 */
package tech.telbebex.livechat.app.call

import app.call.CallBaseActivity
import app.call.CallViewModel
import app.util.ActivityLauncher
import org.junit.After
import org.junit.Assert.assertTrue
import tech.telbebex.livechat.app.AppDriver
import tech.telbebex.livechat.app.Backend

/** The app's user and a peer signed in elsewhere (the test drives the peer through the server). */
abstract class CallFixture {
    /**
     * Lazy, so the driver is made only when a test first uses it.
     */
    protected val d by lazy { AppDriver(Backend.url) }
    protected lateinit var me: Peer
    protected lateinit var peer: Peer
    protected var callId = 0L

    @After fun end() {
        // peer is still unset when a test fails before creating it.
        if (::peer.isInitialized) peer.close()
    }

    protected fun vm(a: CallBaseActivity<*, *>) = a.viewModel as CallViewModel

    /**
     * Waits, the app running meanwhile, for the peer's next socket message with this protocol.
     */
    protected fun got(protocol: Int) = peer.await(d, protocol)

    /** The app's male user calls a new liver (the peer), who answers when [answer]. */
    protected fun <A : CallBaseActivity<*, *>> call(cls: Class<A>, answer: Boolean = true): A {
        // A male user (gender 2) with 1000 coins to pay; the liver connects its socket so that it
        // receives the invite.
        me = Peer.signUp(2, coins = 1000)
        peer = Peer.liver().connect()
        d.launchSignedIn(me.phone)
        // Call type 1 is video, 2 is voice.
        ActivityLauncher.startCall(if (cls == VideoCallActivity::class.java) 1 else 2, peer.id)
        val a = d.settleOn(cls)
        // The peer receives the invite as protocol 100, and its body carries the call id.
        callId = got(100).getAsJsonObject("body").get("id").asLong
        assertTrue(d.settle { vm(a).callState == 1 && d.dialog == null })   // ringing, the invite's loading gone
        if (answer) {
            // Protocol 101 from the peer answers the call; callState 2 means connected.
            peer.send(101, callId, me.id)
            assertTrue(d.settle { vm(a).callState == 2 })
        }
        return a
    }

    /** The app signed in as a new liver; the peer, a paying user, calls it. */
    protected fun <A : CallBaseActivity<*, *>> incoming(cls: Class<A>): A {
        me = Peer.liver()
        peer = Peer.signUp(2, coins = 1000).connect()
        d.launchSignedIn(me.phone)
        callId = peer.post("call/invite", """{"receiverId":"${me.id}","callType":${if (cls == VideoCallActivity::class.java) 1 else 2}}""").get("id").asLong
        return d.settleOn(cls)
    }
}
