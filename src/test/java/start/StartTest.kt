/*
 * Checks what the app opens on at launch under Robolectric. With a running StubServer, the first
 * screen shows the server's events. When nothing answers at the server's address, it shows the
 * offline state instead.
 */
package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun opensOnTheDashboardWithTheServersEvents() {
        val server = StubServer().start()
        try {
            FirstScreen.useServer(server.baseUrl())
            val activity = FirstScreen.launch()
            val texts = FirstScreen.settle(activity) { it.contains("Design Leadership Conference") }
            assertTrue("texts: $texts", texts.contains("Design Leadership Conference"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun opensOnTheNoConnectionStateWhenTheServerIsDown() {
        val server = StubServer().start()
        // The server is started only to get a base URL and then stopped, so nothing answers at
        // that address.
        val baseUrl = server.baseUrl()
        server.stop()
        FirstScreen.useServer(baseUrl)
        val activity = FirstScreen.launch()
        // The text "You are offline" marks the no-connection state.
        val texts = FirstScreen.settle(activity) { it.contains("You are offline") }
        assertTrue("texts: $texts", texts.contains("You are offline"))
    }
}
