package start

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.quaderel.sephora.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import com.google.gson.JsonPrimitive
import stubs.server.Store
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.server.StubServer

@RunWith(RobolectricTestRunner::class)
class StopJoiningTest {

    private val server = StubServer().start()

    @After
    fun stop() = server.stop()

    /** Back while the event's details download asks "stop downloading?": Yes stops it and closes the screen. */
    @Test
    fun yesStopsTheDownloadAndClosesTheJoinScreen() {
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("farid@example.com", "farid-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        val join = joinScreen(FirstScreen.launch(), "Retail Innovation Days")
        // The server answers nothing while the test holds its store: the join is still loading the event when Yes is tapped.
        synchronized(server.store) {
            FirstScreen.tap(join, "Join")
            assertEquals(View.VISIBLE, join.findViewById<View>(R.id.join_event_progress_bar).visibility)

            join.onBackPressed()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The dialog runs its button's listener from the main looper.
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(join.isFinishing)
        }
        // A join that went on (or started again) would now reach the server.
        FirstScreen.settle(join, 5_000) { joined() }
        assertFalse(joined())
    }

    /** No keeps the download going: the screen stays, and the join then reaches the server. */
    @Test
    fun noKeepsDownloadingAndTheJoinGoesOn() {
        FirstScreen.useServer(server.baseUrl())
        val login = FirstScreen.signIn("farid@example.com", "farid-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        val join = joinScreen(FirstScreen.launch(), "Retail Innovation Days")
        synchronized(server.store) {
            FirstScreen.tap(join, "Join")
            join.onBackPressed()
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(join.isFinishing)
        }
        FirstScreen.settle(join, 15_000) { joined() }
        assertTrue(joined())
    }

    private fun joined() = Store.contains(server.store.find("users", "id", "5").getAsJsonArray("event_ids"), JsonPrimitive(3))
}
