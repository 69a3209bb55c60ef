/*
 * Before each test, FirstScreen.signedIn gets a fresh StubServer, and each test opens an event's
 * treasure hunt from the side menu. The scan helper starts QrReaderActivity for a result, feeds a
 * code to the reader's QREader and hands the finished reader's result back to the event screen.
 * One test checks the found counter; the other checks the points and the leaderboard's order.
 */
package start

import android.Manifest
import com.quaderel.app.ui.qrreader.QrReaderActivity
import github.nisrulz.qreader.QREader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.StubServer

/** Anna's treasure hunt of Northern Tech Summit 2030, opened from the event's side menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1400dp")
class TreasureHuntTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        FirstScreen.signedIn(server)
    }

    @After
    fun stop() = server.stop()

    @Test
    fun aFoundTreasureRaisesTheProgress() {
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(main, "Treasure hunt")
        // No treasure of the hunt's two is found yet, so the scan below must raise the count to
        // one.
        FirstScreen.settle(main, 15_000) { it.contains("Found 0 / 2") }
        scan(main, "treasure-fountain")
        val texts = FirstScreen.settle(main, 15_000) { it.contains("Found 1 / 2") }
        assertTrue("texts: $texts", texts.contains("Found 1 / 2"))
    }

    /** The scan button starts the reader for a result; the camera sees [code]. */
    private fun scan(main: android.app.Activity, code: String) {
        shadowOf(main.application).grantPermissions(Manifest.permission.CAMERA)
        FirstScreen.tap(main, main.getString(com.quaderel.sephora.R.string.qr_code_description_treasure_hunt))
        val request = shadowOf(main).nextStartedActivityForResult
        val reader = Robolectric.buildActivity(QrReaderActivity::class.java, request.intent).setup().get()
        (QrReaderActivity::class.java.getDeclaredField("qrReader").apply { isAccessible = true }.get(reader) as QREader).detect(code)
        // detect on the private field acts as a camera read. The reader finishes by itself after
        // it, and its result is only taken once it has.
        FirstScreen.settle(reader, 15_000) { reader.isFinishing }
        shadowOf(main).receiveResult(request.intent, shadowOf(reader).resultCode, shadowOf(reader).resultIntent)
    }

    @Test
    fun theLeaderboardRanksTheFindersByPointsAndOpensTheirProfile() {
        // Ben found the old oak (5 points) before Anna starts.
        server.store.add("treasure_scans", com.google.gson.JsonParser().parse("""{"id": 3900, "treasure_id": 2501, "user_id": "2"}""").asJsonObject)
        val main = FirstScreen.enterEventMenu("Northern Tech Summit 2030")
        FirstScreen.tap(main, "Treasure hunt")
        FirstScreen.settle(main, 15_000) { it.containsAll(listOf("Your points: 0", "Ben Carter")) }
        scan(main, "treasure-fountain")
        val board = main.findViewById<androidx.recyclerview.widget.RecyclerView>(com.quaderel.sephora.R.id.treasure_hunt_leaderboard_recycler_view)
        // Two leaderboard rows, each with a name and a points text, make four texts. Waiting for
        // four keeps the order check from reading a half-filled board.
        val texts = FirstScreen.settle(main, 15_000) { it.contains("Your points: 10") && FirstScreen.visibleTexts(board).size == 4 }
        // The fountain's 10 points outrank the other finder's 5, so the scanning user is listed
        // first.
        assertEquals(listOf("Anna Berg", "10", "Ben Carter", "5"), FirstScreen.visibleTexts(board))
        assertTrue("texts: $texts", texts.contains("Found 1 / 2"))
        FirstScreen.tap(main, "Ben Carter")
        val profile = FirstScreen.settle(main) { it.contains("Engineer") }
        assertTrue("texts: $profile", profile.contains("Engineer"))
    }
}
