/*
 * Checks that the agenda data repository stores the partners component the server sends. The
 * repository is built reflectively with the REST data source and an in-memory database. The test
 * also checks that a later load replaces what was stored. setUp starts a fresh server and database
 * for each test, and tearDown stops both.
 */
package agenda.data

import api.StubServerApi
import app.agenda.PartnersRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import partnersbody.LoadPartnersDomainBody

/** The partners component loaded through the agenda data repository from the stand-in server and stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AgendaRepositoryTest {

    private lateinit var remote: StubServerApi
    private lateinit var repository: PartnersRepository

    @Before
    fun setUp() {
        remote = StubServerApi()
        val db = remote.db
        // The repository is internal to the main code: built as the app component builds it.
        repository = Class.forName("agenda.data.AgendaRepository").constructors.single()
            .newInstance(remote.restApi, db, db.agendaSessionDao(), db.sessionAttendanceDao(), db.sessionSpeakerDao()) as PartnersRepository
    }

    @After
    fun tearDown() = remote.stop()

    /**
     * Blocks until the load finishes, so stored() called afterwards sees the rows it wrote.
     */
    private fun load() = repository.updateSessionSelection(LoadPartnersDomainBody(1, 5)).blockingGet()

    private fun stored() = repository.observeCategories(5).blockingFirst()

    @Test
    fun partnersAreStoredByCategoryWithTheirContact() {
        load()

        assertEquals(listOf("Gold partners" to listOf("Nordlys AS"), "Media partners" to listOf("Tech Weekly", "Radio Nord")),
            stored().map { category -> category.name to category.partners.map { it.name } })
        assertEquals("partners@nordlys.example" to "https://nordlys.example", stored()[0].partners[0].let { it.email to it.website })
    }

    @Test
    fun aReloadReplacesTheStoredCategoriesWithTheServers() {
        load()
        // Removes entry 1 from the server's partner_categories collection between loads. After the
        // reload, only Gold partners and PartnerDB id 1 remain, so stored rows the server no
        // longer lists are dropped.
        remote.server.store.collection("partner_categories").remove(1)

        load()

        assertEquals(listOf("Gold partners"), stored().map { it.name })
        assertEquals(listOf("1"), remote.column("SELECT id FROM PartnerDB"))
    }
}
