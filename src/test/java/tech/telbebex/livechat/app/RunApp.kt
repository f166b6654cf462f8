/*
 * Launches the app once against a chosen server, waits a fixed time, then saves a screenshot and a
 * text dump of the top screen. Both system properties have defaults, so it runs without arguments
 * against a local server.
 */
package tech.telbebex.livechat.app

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start under Robolectric (README: "Start the app"): launches it from its manifest, lets its
 * start-up run against the server at -Dapp.baseUrl, and writes target/run/screen.png and screen.txt.
 */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class RunApp {
    @Test
    fun run() {
        val driver = AppDriver(System.getProperty("app.baseUrl", "http://127.0.0.1:8080/api/app/"))
        driver.launch()
        // A fixed wait, not a condition: whatever screen is showing after 15000 ms is the one
        // recorded.
        driver.settle(System.getProperty("app.settleMs", "15000").toLong())
        val out = File("target/run")
        driver.screenshot(File(out, "screen.png"))
        // The line reads as the activity's class name, then the visible texts.
        val text = driver.top.javaClass.simpleName + ": " + driver.dump()
        File(out, "screen.txt").writeText(text + "\n")
        println(text)
    }
}
