/*
 * Loads the resources component from the local server through ResourceRepository, built
 * reflectively with the REST data source and the in-memory database. It checks the stored
 * categories and their resources in order.
 */
package app.resource.data

import api.StubServerApi
import app.agenda.ResourcesRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import resourcesdomain.LoadResourcesDomainBody

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourceRepositoryTest {

    /**
     * Lazy, so the server and database start on first use in each test instance; tearDown also
     * uses it, so it always starts.
     */
    private val remote by lazy { StubServerApi() }

    @After
    fun tearDown() = remote.stop()

    @Test
    fun theResourcesComponentIsLoadedStoredAndReadByCategory() {
        val db = remote.db
        val repository = Class.forName("app.resource.data.ResourceRepository").constructors.single()
            .newInstance(remote.restApi, db, db.resourceDao(), db.resourceCategoryDao()) as ResourcesRepository

        repository.loadResources(LoadResourcesDomainBody(1, 10)).blockingGet()

        assertEquals(listOf("Slides" to listOf("Keynote slides", "Edge talk slides"), "Practical" to listOf("Getting there")),
            repository.getResourceCategories(10).blockingFirst().map { category -> category.name to category.resources.map { it.name } })
    }
}
