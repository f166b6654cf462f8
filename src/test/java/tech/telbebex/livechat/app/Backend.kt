package tech.telbebex.livechat.app

import java.net.HttpURLConnection
import java.net.URL

/** The backend replacement (stubs/server), started once in this test JVM on a free port. */
object Backend {
    /**
     * Lazy, so the first test that reads the port starts the server; port 0 lets it pick a free
     * one.
     */
    val port: Int by lazy {
        System.setProperty("stub.quiet", "true")
        stub.server.Main.start("--port", "0", "--seed", "4")
    }
    val url get() = "http://127.0.0.1:$port/api/app/"

    /** An operator call (/admin/...), returning the reply's text. */
    fun admin(pathAndQuery: String): String {
        val c = URL("http://127.0.0.1:$port/admin/$pathAndQuery").openConnection() as HttpURLConnection
        // Failing replies surface as an exception from inputStream rather than as text.
        return c.inputStream.bufferedReader().readText()
    }
}
