package start

import androidx.lifecycle.ViewModelProvider
import app.component.events.ComponentEvent
import app.component.events.HomeViewModel
import com.google.gson.JsonObject
import com.quaderel.app.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.server.StubServer

/** The event's live channel ("event-<id>"), subscribed as MainActivity.onEventEntered does. */
@RunWith(RobolectricTestRunner::class)
class LiveUpdatesTest {

    private val server = StubServer()

    @Before
    fun signIn() {
        server.start()
        FirstScreen.useServer(server.baseUrl())
        System.setProperty("pusher.port", server.live.port.toString())
        val login = FirstScreen.signIn("anna@example.com", "anna-pass")
        FirstScreen.settle(login, 15_000) { login.isFinishing }
    }

    @After
    fun stop() {
        System.clearProperty("pusher.port")
        server.stop()
    }

    private fun update(activity: String, componentId: Int, itemId: Int) = JsonObject().apply {
        addProperty("activity", activity)
        addProperty("component_id", componentId.toString())
        addProperty("item_id", itemId.toString())
    }

    @Test
    fun anEventUpdateReloadsTheEventAndComponentUpdatesReachTheScreensByTheirActivity() {
        val activity = FirstScreen.launch() as MainActivity
        FirstScreen.settle(activity) { it.contains("My events") }
        val home = ViewModelProvider(activity, activity.viewModelFactory)[HomeViewModel::class.java]
        val events = mutableListOf<ComponentEvent>()
        home.componentEvents.observe(activity) { events.add(it) }
        home.subscribeToEventChannel(1)
        FirstScreen.settle(activity) { server.live.hasSubscriber("event-1") }

        server.store.find("events", "id", 1).addProperty("name", "Northern Tech Summit 2031")
        server.live.trigger("event-1", "event_updated", JsonObject())
        FirstScreen.settle(activity) { home.eventsLiveData.value != null }
        assertEquals("Northern Tech Summit 2031", home.eventsLiveData.value?.event?.name)

        server.live.trigger("event-1", "component_updated", update("survey_question_destroy", 7, 3))
        server.live.trigger("event-1", "component_updated", update("agenda-session_update", 2, 5))
        server.live.trigger("event-1", "component_updated", update("speaker_update", 8, 4))
        FirstScreen.settle(activity) { events.size == 3 }
        assertEquals(listOf(ComponentEvent.QuizDeleted(7, 3), ComponentEvent.AlreNorUpdated(2, 5), ComponentEvent.ComponentUpdated(8, 4)), events)
    }
}
