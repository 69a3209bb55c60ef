/*
 * Tests PartnerRepositoryImpl's friends paging and invitation flow against the server that
 * StubServerApi runs. Before each test it signs in, and after each test the server is stopped. The
 * repository is built over that session's DAOs and REST API, so a test can act through the
 * repository and then read both the local tables, through remote.column, and the server's store.
 * refreshInvitations copies the server's invitations into FriendInvitationDB. observeInvitations
 * then reports them as ReceivedInvitation or SentInvitation values.
 */
package partner.repository

import api.StubServerApi
import app.friends.FriendsEvent
import app.friends.InvitationStatus
import com.quaderel.domain.user.UserDomainModel
import friends2.FriendInvitationDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.StorageRepository

/** The friends page and the friend invitations, through the friends repository, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PartnerRepositoryImplTest {

    private lateinit var remote: StubServerApi
    private lateinit var repository: PartnerRepositoryImpl

    @Before
    fun setUp() {
        remote = StubServerApi().signIn("anna@example.com", "anna-pass")
        // Only Chloe's invitation to Anna: the people tests' seed adds one from Dan.
        remote.server.store.collection("friend_invitations").removeAll { it.asJsonObject["from_user_id"].asString == "4" }
        val db = remote.db
        // StorageRepository is backed by the Robolectric application.
        repository = PartnerRepositoryImpl(db, db.friendDao(), db.sessionStore(), db.friendInvitationDao(), remote.restApi,
            StorageRepository(RuntimeEnvironment.getApplication()))
    }

    @After
    fun tearDown() = remote.stop()

    /**
     * User ids of the invitations stored locally.
     */
    private fun storedInvitations() = remote.column("SELECT userId FROM FriendInvitationDB")

    /**
     * Each server invitation as "sender>receiver", e.g. "3>1" for user 3 inviting user 1.
     */
    private fun serverInvitations() = remote.server.store.all("friend_invitations").map { it["from_user_id"].asString + ">" + it["to_user_id"].asString }

    @Test
    fun theFriendsPagesGoOnAfterTheLastIdAndAreStored() {
        val first = repository.getFriends(2, null).blockingGet()
        // The second page starts after the last id of the first one: pages of size 2 give "6", "5"
        // and then "2".
        val second = repository.getFriends(2, first.users.last().id).blockingGet()

        assertEquals(listOf("6", "5"), first.users.map { it.id })
        assertTrue(first.hasMoreItems)
        assertEquals(listOf("2"), second.users.map { it.id })
        assertFalse(second.hasMoreItems)
        // Both pages were kept, so FriendDB holds all three users.
        assertEquals(listOf("2", "5", "6"), remote.column("SELECT userId FROM FriendDB ORDER BY userId"))
    }

    @Test
    fun fetchedUsersAreStoredAsTheServerSentThem() {
        val page = repository.getUsers(friends.GetPaginatedUsersDomainBody(2, null)).blockingGet()

        assertEquals(listOf("6", "5"), page.users.map { it.id })
        // The page's two users are stored in the User table with the server's first names.
        assertEquals(listOf("Greta", "Farid"), remote.column("SELECT firstName FROM User ORDER BY id DESC"))
    }

    @Test
    fun acceptingAReceivedInvitationMakesFriendsAndClearsIt() {
        repository.refreshInvitations().blockingGet()
        // After the refresh there is exactly one invitation, and it is a received one.
        val received = repository.observeInvitations().blockingFirst().single() as InvitationStatus.ReceivedInvitation

        repository.acceptInvitation(received.user.id).blockingGet()

        assertEquals("Chloe", received.user.firstName)
        assertTrue(storedInvitations().isEmpty())
        assertTrue(serverInvitations().isEmpty())
        // After accepting, the sender, user 3, is the only friend the reload returns.
        assertEquals(listOf("3"), repository.updateMyFriends(friends.UpdateMyFriendsDomainBody(0)).blockingGet().users.map { it.id })
    }

    @Test
    fun aSentInvitationIsKeptAsSentUntilItIsCancelled() {
        val hugo = UserDomainModel("7", firstName = "Hugo", lastName = "Iversen")

        // Sending adds "1>7" on the server next to the received "3>1". Cancelling removes "1>7"
        // and the local row but leaves "3>1".
        repository.sendInvitation(hugo).blockingGet()
        val sent = repository.observeInvitations().blockingFirst()
        val onServer = serverInvitations()
        repository.cancelInvitation(hugo).blockingGet()

        assertEquals(listOf(InvitationStatus.SentInvitation::class), sent.map { it::class })
        assertEquals(listOf("3>1", "1>7"), onServer)
        assertTrue(storedInvitations().isEmpty())
        assertEquals(listOf("3>1"), serverInvitations())
    }

    @Test
    fun refreshedInvitationsTakeThePlaceOfTheStoredOnes() {
        // A local row for user 4 that the server does not hold. The refresh is expected to replace
        // it with the server's single invitation from user 3.
        remote.db.friendInvitationDao().insertInvitations(listOf(FriendInvitationDB("4", FriendsEvent.FriendsEventFailure)))

        repository.refreshInvitations().blockingGet()

        assertEquals(listOf("3"), storedInvitations())
    }
}
