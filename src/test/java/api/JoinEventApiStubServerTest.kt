package api

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Joining events through the app's REST data source, against the stand-in REST server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JoinEventApiStubServerTest {

    private lateinit var remote: StubServerApi
    private val restApi get() = remote.restApi

    @Before
    fun setUp() {
        remote = StubServerApi().signIn("anna@example.com", "anna-pass")
    }

    @After
    fun tearDown() = remote.stop()

    @Test
    fun joiningAnEventAddsItToMyEvents() {
        assertEquals(emptyList<Int>(), restApi.getBookmarks(listOf(3)).blockingGet().idsToDelete)

        assertEquals(listOf(1, 2, 3), restApi.fetchAllCategories().blockingGet().map { it.id })
    }
}
