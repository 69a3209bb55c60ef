/*
 * Checks that choices sent through AttendancesRepository.sendAttendances reach the server that
 * StubServerApi runs. Before each test it signs in and builds the repository over that session's
 * schedule DAO and REST API. Each test sends ScheduleUpdateItem lists and then reads the server's
 * attendances collection back. The server is stopped after every test, so no attendance rows carry
 * over to the next one.
 */
package attendance

import api.StubServerApi
import app.schedule.ScheduleUpdateItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The user's agenda choices sent through the attendances repository to the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AttendancesRepositoryTest {

    private lateinit var remote: StubServerApi
    private lateinit var repository: AttendancesRepository

    @Before
    fun setUp() {
        remote = StubServerApi().signIn("anna@example.com", "anna-pass")
        repository = AttendancesRepository(remote.db.scheduleDao(), remote.restApi)
    }

    @After
    fun tearDown() = remote.stop()

    /**
     * Every send passes 1 as the first argument. Each caller blocks on the returned single.
     */
    private fun send(vararg items: ScheduleUpdateItem) = repository.sendAttendances(1, items.toList())

    /**
     * Returns the session ids the server stores as attended by the given user id. They are sorted
     * so the assertion does not depend on the store's row order.
     */
    private fun attending(userId: String) =
        remote.server.store.where("attendances", "user_id", userId).map { it["session_id"].asInt }.sorted()

    @Test
    fun sentChoicesJoinAndLeaveSessionsOnTheServer() {
        val joined = listOf(ScheduleUpdateItem("insert", 1, "2030-06-01"), ScheduleUpdateItem("insert", 2, "2030-06-01"))

        // The call is expected to return exactly the items it was given.
        assertEquals(joined, send(*joined.toTypedArray()).blockingGet())
        send(ScheduleUpdateItem("delete", 1, "2030-06-02")).blockingGet()

        // Session 1 was inserted and then deleted, and session 2 was only inserted, so only 2 is
        // left for user "1".
        assertEquals(listOf(2), attending("1"))
    }
}
