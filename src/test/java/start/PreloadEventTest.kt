package start

import android.os.Looper
import androidx.room.Room
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.quaderel.data.database.RoomDB
import app.work.WorkRepositoryImpl
import com.quaderel.app.SephoraApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StubServer
import android.app.Activity
import android.content.Intent
import com.quaderel.app.ui.global.joinevent.JoinEventActivity
import org.robolectric.Robolectric

@RunWith(RobolectricTestRunner::class)
class PreloadEventTest {

    private val server = StubServer().start()
    private val application = RuntimeEnvironment.getApplication() as SephoraApplication

    /** WorkManager as the app sets it up, for this test's application (it outlives an application). */
    @Before
    fun startWorkManager() {
        FirstScreen.useServer(server.baseUrl())
        FirstScreen.restartWorkManager()
    }

    @After
    fun stop() = server.stop()

    private fun work(eventId: Int) = WorkManager.getInstance(application).getWorkInfosByTag("event_work_$eventId").get()

    /** Runs the main looper (where WorkManager starts a worker) until the event's work ends. */
    private fun awaitWork(eventId: Int): WorkInfo.State? {
        val end = System.currentTimeMillis() + 20_000
        while (work(eventId).none { it.state.isFinished } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        return work(eventId).singleOrNull()?.state
    }

    @Test
    fun joiningAnEventStoresItsComponentsForOfflineUse() {
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
        // Anna has joined the event already: joining it again enters it.
        val join = joinScreen(FirstScreen.launch(), "Northern Tech Summit 2030")
        FirstScreen.tap(join, "Join")

        assertEquals(WorkInfo.State.SUCCEEDED, awaitWork(1))
        // The event's resources component (10) and its categories, stored for offline use.
        val db = Room.databaseBuilder(application, RoomDB::class.java, "sephora.db").build()
        db.openHelper.readableDatabase.query("SELECT name FROM ResourceCategoryDB WHERE eventComponentId = 10 ORDER BY `order`").use {
            assertTrue(it.moveToFirst())
            assertEquals("Slides", it.getString(0))
        }
    }

    @Test
    fun thePreloadFailsWithoutAnEnteredEvent() {
        WorkRepositoryImpl(application).scheduleWorkForEvent(3)
        assertEquals(WorkInfo.State.FAILED, awaitWork(3))
    }
}

/** Opens the event from the conferences' "see all" on the dashboard: its join screen. */
internal fun joinScreen(main: Activity, event: String): Activity {
    FirstScreen.settle(main) { it.contains("Conferences") }
    FirstScreen.tap(main, "Conferences")
    FirstScreen.settle(main) { it.contains(event) }
    FirstScreen.tap(main, event)
    // The screens the main screen started (the onboarding first, for a user without events).
    var intent: Intent? = null
    FirstScreen.settle(main, 3_000) {
        intent = intent ?: generateSequence { shadowOf(main).nextStartedActivity }
            .firstOrNull { it.component!!.className == JoinEventActivity::class.java.name }
        intent != null
    }
    return Robolectric.buildActivity(JoinEventActivity::class.java, intent!!).setup().get().also { screen ->
        FirstScreen.settle(screen) { it.contains("Join") }
    }
}
