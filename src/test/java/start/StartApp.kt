package start

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.server.StubServer
import java.io.File

/**
 * The start command (build-tools/start.sh): the stand-in server, the app from its launcher intent,
 * the first screen's texts on stdout and its picture in target/first-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = StubServer().start()
        try {
            FirstScreen.useServer(server.baseUrl())
            val activity = FirstScreen.launch()
            val texts = FirstScreen.settle(activity) { false }
            println("First screen of ${activity.javaClass.simpleName}:")
            texts.forEach { println("  $it") }
            val png = FirstScreen.screenshot(activity, File("target/first-screen.png"))
            println("Screenshot: ${png.absolutePath}")
        } finally {
            server.stop()
        }
    }
}
