package api

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The inbox through the app's REST data source, against the stand-in REST server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InboxApiStubServerTest {

    private lateinit var remote: StubServerApi
    private val restApi get() = remote.restApi

    @Before
    fun setUp() {
        remote = StubServerApi().signIn("anna@example.com", "anna-pass")
    }

    @After
    fun tearDown() = remote.stop()

    @Test
    fun threadsAreListedASentMessageIsListedAndArchivingMovesTheThread() {
        assertEquals(listOf(2, 1), restApi.fetchUserTickets(20, null).blockingGet().threads.map { it.id })
        assertEquals(2, restApi.fetchUserGroups(listOf("5")).blockingGet().value?.thread?.id)
        assertNull(restApi.fetchUserGroups(listOf("7")).blockingGet().value)

        // After this call the message is the first one fetchTicketList(1, 20, null) returns, so
        // the assertions below depend on running in this order.
        restApi.fetchLinkedContacts("See you at the keynote", "temp-1", 1).blockingGet()
        assertEquals("See you at the keynote", restApi.fetchTicketList(1, 20, null).blockingGet().messagesWithUsers.first().message.message)

        // fetchIsFollowing(1) answers true. Afterwards thread 1 is gone from fetchUserTickets and
        // appears in fetchEventTickets, which is the archiving move the test name describes.
        assertTrue(restApi.fetchIsFollowing(1).blockingGet())
        assertEquals(listOf(2), restApi.fetchUserTickets(20, null).blockingGet().threads.map { it.id })
        assertEquals(listOf(3, 1), restApi.fetchEventTickets(20, null).blockingGet().threads.map { it.id })
    }
}
