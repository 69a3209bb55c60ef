/*
 * Exercises MeetingApi as the app's Retrofit providers build it, against the local server. It
 * covers sign-in tokens, the mapping of failed authentication to NotAuthenticatedException, and
 * max-id paging of the events list. setUp gives each test a fresh server.
 */
package api

import com.quaderel.domain.exceptions.RestApiException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's API client, through the Retrofit stack its providers build, against the stand-in REST server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MeetingApiStubServerTest {

    private lateinit var remote: StubServerApi
    private val server get() = remote.server
    private val storage get() = remote.storage
    private val api get() = remote.api

    @Before
    fun setUp() {
        remote = StubServerApi()
    }

    @After
    fun tearDown() = remote.stop()

    private fun signIn(email: String, password: String) = remote.signIn(email, password)

    @Test
    fun signInWithTheRightPasswordGivesATokenForLaterCalls() {
        // signIn stores the returned tokens in storage, so the getMyEvents call below is
        // authenticated and returns this user's events 1 and 2.
        signIn("anna@example.com", "anna-pass")

        assertEquals(listOf(1, 2), api.getMyEvents().blockingGet().map { it.id })
    }

    @Test
    fun signInWithAWrongPasswordIsNotAuthenticated() {
        // test().await() waits for the error instead of throwing it, so the single error can be
        // checked for its type.
        val error = api.signIn("anna@example.com", "wrong", null).test().await().errors().single()

        assertTrue(error is RestApiException.NotAuthenticatedException)
    }

    @Test
    fun aCallWithoutATokenIsNotAuthenticated() {
        val error = api.getCurrentUser().test().await().errors().single()

        assertTrue(error is RestApiException.NotAuthenticatedException)
    }

    @Test
    fun theEventsListPagesByMaxIdUntilItIsEmpty() {
        // Each page passes the previous page's last id as the max id: the pages are 4,3, then 2,1,
        // and then an empty page ends the list.
        val first = api.getEvents(1, null).blockingGet().events
        val second = api.getEvents(1, first.last().id).blockingGet().events
        val third = api.getEvents(1, second.last().id).blockingGet().events

        assertEquals(listOf(4, 3), first.map { it.id })
        assertEquals(listOf(2, 1), second.map { it.id })
        assertEquals("#4B2142", second.first().colors.primaryColor)
        assertTrue(third.isEmpty())
    }
}
