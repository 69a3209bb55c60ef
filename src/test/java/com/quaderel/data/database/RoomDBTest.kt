/*
 * Tests the DAOs of RoomDB against an in-memory database that is built before each test and closed
 * after it, so every test starts with empty tables. Most tests insert rows through one DAO and
 * read them back through another DAO or through a relation query, then compare the result. A few
 * go to raw SQL through openHelper or db.query to see columns or row counts the DAOs do not
 * return. The private builders at the end fill the long entity constructors with fixed values, so
 * each test names only the fields it checks.
 */
package com.quaderel.data.database

import androidx.room.Room
import app.privario.db.PrivaRioPhotoDb
import app.quiz.db.QuizAnswerDB
import app.quiz.db.QuizQuestionDB
import app.quiz.db.QuizResponseDB
import app.socialmedia.db.SocialMediaChannelDB
import app.socialmedia.db.SocialMediaNewsDB
import app.venues.db.VenueDB
import app.venues.db.VenuesCategoryDB
import app.database.entity.AttendeeEntity
import attachment.AttachmentEntity
import com.quaderel.domain.jalvetec.model.AudioVisualType
import eventdb.ComponentEntity
import eventdb.ComponentIconEntity
import eventdb.EventTimeEntity
import com.quaderel.domain.inbox.InboxMessageState
import com.quaderel.domain.quiz.QuizQuestionModeDomainModel
import com.quaderel.domain.socialmedia.SocialMediaNewsType
import inbox.database.FenneLixDB
import inbox.database.FenneLixUserJoinDB
import inbox.database.InboxMessageDB
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import partner.db.PartnerDB
import user.User
import users.ProfileTagRecord
import dbentities.SessionAttendance
import session.db.AlreNorPostModel
import agenda.data.AgendaRemoteProcessor
import partner.db.PartnerContactPersonDB
import partner.db.PartnersCategoriesWithPartnersAndContactPersonsDB
import partner.db.PartnersCategoryDB
import partnersbody.LoadPartnersDomainBody

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RoomDBTest {

    private lateinit var db: RoomDB

    @Before
    fun openDatabase() {
        // allowMainThreadQueries lets the blocking DAO calls run on the test thread. Without it,
        // Room refuses queries on the main thread.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), RoomDB::class.java)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun closeDatabase() = db.close()

    @Test
    fun venueCategoriesAreFilteredByComponentOrderedAndCounted() {
        // Categories 1 and 2 belong to component 10 and category 3 to component 99. Halls gets
        // Hall A and Hall B, Hotels gets no venue, and Other goes to category 3.
        db.venuesCategoriesDao().insertAll(listOf(
            VenuesCategoryDB(1, 10, "Halls", 2),
            VenuesCategoryDB(2, 10, "Hotels", 1),
            VenuesCategoryDB(3, 99, "Elsewhere", 0)))
        db.venuesDao().insertAll(listOf(venue(1, 1, "Hall A"), venue(2, 1, "Hall B"), venue(3, 3, "Other")))

        val categories = db.venuesCategoriesDao().observeSessions(10).blockingFirst()

        // Only component 10's two categories come back, Hotels before Halls. Their counts are 0
        // and 2, taken from the venue rows.
        assertEquals(listOf("Hotels", "Halls"), categories.map { it.category.name })
        assertEquals(listOf(0, 2), categories.map { it.venuesCount })
        // In component 10 the search for "B" matches Hall B but not Hall A. Other is left out
        // because its category is in component 99.
        assertEquals(listOf("Hall B"), db.venuesDao().searchPlaces("B", 10).blockingGet().map { it.venue.name })
    }

    @Test
    fun aVenueComesWithItsCategory() {
        db.venuesCategoriesDao().insert(VenuesCategoryDB(1, 10, "Halls", 0))
        db.venuesDao().insert(venue(5, 1, "Hall A"))

        val venues = db.venuesDao().observePlaces(10).blockingFirst()

        assertEquals("Halls", venues.single().category.name)
        // The 640 comes from picture(), which gives every venue its header image.
        assertEquals(640, venues.single().venue.headerImage?.width)
    }

    @Test
    fun aQuestionComesWithItsAnswersAndResponses() {
        val mode = QuizQuestionModeDomainModel.values().first()
        // Response 11 belongs to question 1 and response 21 to question 2. Only the first one
        // should appear under question 1.
        db.quizResponsesDao().insertAll(listOf(QuizResponseDB(11, 1, null), QuizResponseDB(21, 2, "other question")))
        // The answers go in with ids 12 then 11, and their last values are 2 and 1.
        // getAnswersByQuestion is expected to return them as first, second, not in insertion
        // order.
        db.quizAnswersDao().insertAll(listOf(
            QuizAnswerDB(12, 1, "second", false, mode, 2),
            QuizAnswerDB(11, 1, "first", true, mode, 1)))
        // The question row goes in by raw SQL, with its mode bound as the enum's name. The
        // relation is expected to read it back as the same enum.
        db.openHelper.writableDatabase.execSQL(
            "INSERT INTO QuizQuestionDB (id, quizId, text, mode, `order`) VALUES (1, 7, 'Q?', ?, 0)", arrayOf(mode.name))

        val question = db.quizResponsesDao().getResponsesByQuestion(1).blockingGet().single()

        assertEquals(QuizQuestionDB(1, 7, "Q?", mode, 0), question.quizQuestion)
        assertEquals(setOf(11, 12), question.quizAnswers.map { it.id }.toSet())
        assertEquals(listOf(11), question.quizResponses.map { it.quizAnswerId })
        assertEquals(listOf(11), db.quizResponsesDao().getResponseIds(1))
        assertEquals(listOf("first", "second"), db.quizAnswersDao().getAnswersByQuestion(1).blockingGet().map { it.text })
    }

    @Test
    fun aThreadComesWithItsMembersThroughTheJoinRows() {
        db.sessionStore().saveUsers(listOf(person("u-1"), person("u-2"), person("u-3")))
        db.fenneLixDao().insertAll(listOf(thread(1), thread(2)))
        // Thread 1 joins u-1 and u-2, and thread 2 joins u-3. Loading thread 1 must therefore
        // return two users and two join rows.
        db.fenneLixUserJoinDao().insertAll(listOf(
            FenneLixUserJoinDB(1, "u-1"), FenneLixUserJoinDB(1, "u-2"), FenneLixUserJoinDB(2, "u-3")))
        db.inboxMessageDao().insert(InboxMessageDB(5, "Hi", null, "2020", "2020", 1, "u-2", InboxMessageState.SENT))
        // Sets thread 1's local read time, which is checked below as localReadAt.
        db.fenneLixDao().updateReadAt(1, 1234L)

        val thread = db.fenneLixDao().getThreadWithUsers(1).blockingGet().single()

        assertEquals(setOf("u-1", "u-2"), thread.users.map { it.id }.toSet())
        assertEquals(2, thread.fenneLixUserJoins.size)
        assertEquals(InboxMessageState.SENT, thread.message.state)
        assertEquals(1234L, thread.thread.localReadAt)
    }

    @Test
    fun savingAStoredUserAgainKeepsTheirThreadsAndMessages() {
        db.sessionStore().saveUsers(listOf(person("u-1"), person("u-2")))
        db.fenneLixDao().insert(thread(1))
        db.fenneLixUserJoinDao().insertAll(listOf(FenneLixUserJoinDB(1, "u-1"), FenneLixUserJoinDB(1, "u-2")))
        db.inboxMessageDao().insert(InboxMessageDB(5, "Hi", null, "2020", "2020", 1, "u-1", InboxMessageState.SENT))

        // Rewrites u-1 through insert and u-2 through saveUsers. The test expects neither write to
        // drop the join rows or the message that refer to these users.
        db.sessionStore().insert(friend("u-1", "Renamed"))
        db.sessionStore().saveUsers(listOf(person("u-2")))

        val thread = db.fenneLixDao().getThreadWithUsers(1).blockingGet().single()
        assertEquals("Hi", thread.message.message)
        assertEquals(setOf("u-1", "u-2"), thread.users.map { it.id }.toSet())
        // The new first name is stored, so the rewrite did replace the user row.
        assertEquals("Renamed", db.sessionStore().load("u-1")!!.firstName)
    }

    @Test
    fun insertingAStoredKeyReplacesTheRow() {
        db.partnerDataSource().insert(partner(3, "Old name"))
        // Same key 3 a second time. The later row wins, and its null picture stays null.
        db.partnerDataSource().insert(partner(3, "New name"))

        assertEquals("New name", db.partnerDataSource().getPartnerById(3).blockingGet().name)
        assertNull(db.partnerDataSource().getPartnerById(3).blockingGet().pictureAttachment)
        // partner() puts every partner in category 1, so partner 3 is listed there.
        assertEquals(listOf(3), db.partnerDataSource().getPartnerIdsByCategory(1))
    }

    @Test
    fun aSavedUserKeepsItsTagsAndPicture() {
        val user = User("u-1", "Ada", "Lovelace", "qr", "Engineer", "Analytical", listOf(ProfileTagRecord(4, "Math", 0, 9, "#ff0000")), picture(8))
        db.sessionStore().saveUsers(listOf(user))

        // The whole User, with its tag list and picture, is expected back unchanged. An unknown id
        // gives null.
        assertEquals(user, db.sessionStore().load("u-1"))
        assertNull(db.sessionStore().load("nobody"))
    }

    @Test
    fun photosAreFilteredByComponentNewestFirstAndComeWithTheirAuthor() {
        db.sessionStore().saveUsers(listOf(person("u-1")))
        // Photo ids 1 and 2 are in component 10, with times 100 and 300. Photo 3 is in component
        // 99, with time 200.
        db.privaRioPhotoDao().insertAll(listOf(photo(1, 10, 100L), photo(2, 10, 300L), photo(3, 99, 200L)))
        db.privaRioPhotoDao().setSessionFlag(1, true, 5)

        // Newest first within component 10: 2 (300), then 1 (100). Photo 3 is excluded by its
        // component.
        assertEquals(listOf(2, 1), db.privaRioPhotoDao().observeSessions(10).blockingFirst().map { it.id })
        // With a bound of 300 and a limit of 5, only photo 1 comes back. Photo 2, created exactly
        // at 300, is left out, so the bound is exclusive.
        assertEquals(listOf(1), db.privaRioPhotoDao().sessionIdsInRange(10, 300L, 5))
        // Photo 1 carries the flag and the count of 5 set above, along with its author u-1.
        val liked = db.privaRioPhotoDao().pagedSessions(1).blockingGet().single()
        assertEquals("u-1", liked.user.id)
        assertEquals(true to 5, liked.photo.isLiked to liked.photo.likesCount)
    }

    @Test
    fun socialMediaRowsAreScopedByComponentAndNewsArePagedNewestFirst() {
        db.socialMediaChannelDao().insertAll(listOf(
            SocialMediaChannelDB(2, 10, "rss", "Blog"), SocialMediaChannelDB(1, 10, "twitter", "Feed"), SocialMediaChannelDB(3, 99, "rss", "Other")))
        // News 1, 2 and 3 are in component 10, created at 100, 300 and 200. News 4 is in component
        // 99. news() marks items on channel 2 as YOUTUBE.
        db.socialMediaNewsDao().insertAll(listOf(news(1, 10, 1, 100L), news(2, 10, 2, 300L), news(3, 10, 1, 200L), news(4, 99, 1, 400L)))

        // Component 10's channels come back as ids 1, 2, although 2 was inserted first. Channel 3
        // is excluded.
        assertEquals(listOf(1, 2), db.socialMediaChannelDao().observeSessionTickets(10).blockingFirst().map { it.id })
        // Component 10 with times below 300, newest first: 3 (200), then 1 (100). With a limit of
        // 1, only 3 is left.
        assertEquals(listOf(3, 1), db.socialMediaNewsDao().getFilteredSessionIds(10, 300L, 10))
        assertEquals(listOf(3), db.socialMediaNewsDao().getFilteredSessionIds(10, 300L, 1))
        db.socialMediaNewsDao().saveSessionIds(listOf(1))
        // After saveSessionIds([1]), only ids 2 and 3 of component 10 are reported.
        assertEquals(setOf(2, 3), db.socialMediaNewsDao().observeSessionIds(10).blockingGet().toSet())
        // The raw column shows the enum stored as lowercase text.
        assertEquals("youtube", db.openHelper.readableDatabase.query("SELECT type FROM SocialMediaNewsDB WHERE id = 2")
            .use { it.moveToFirst(); it.getString(0) })
    }

    @Test
    fun savingAnEventReplacesItsComponentsAndReadsThemBackWithIt() {
        db.commentDao().insertEventWithComponents(event(1), listOf(component(1, 1), component(2, 1)))
        // Saving event 1 again with only component 3 is expected to replace components 1 and 2,
        // not add to them.
        db.commentDao().insertEventWithComponents(event(1), listOf(component(3, 1)))
        db.commentDao().insertEventWithComponents(event(2), listOf(component(4, 2)))

        val stored = db.commentDao().observeComment(1).blockingFirst()

        assertEquals(1, stored.event.id)
        // Event 2's component 4 is not mixed into event 1's list.
        assertEquals(listOf(3), stored.components.map { it.id })
        assertNull(stored.event.logo)
    }

    @Test
    fun audioVisualSearchMatchesTheTitleWithinOneCategory() {
        db.audioVisualDao().insertAll(listOf(
            AttendeeEntity(1, 5, 10, "Keynote video", AudioVisualType.URL, "https://example.org", null),
            AttendeeEntity(2, 5, 10, "Slides", AudioVisualType.FILE, null, picture(2)),
            AttendeeEntity(3, 6, 10, "Other keynote", AudioVisualType.URL, null, null)))

        // "keynote" matches "Keynote video" under second value 5, so case does not matter here.
        // "Slides" fails the title match, and row 3 has second value 6.
        assertEquals(listOf(1), db.audioVisualDao().getAttendeesByUser("keynote", 5).blockingGet().map { it.id })
        // Under third value 10, both titles containing "keynote" match. Sorting makes the order
        // irrelevant.
        assertEquals(listOf(1, 3), db.audioVisualDao().getAttendeesByUserInSession("keynote", 10).blockingGet().map { it.id }.sorted())
        assertEquals(AudioVisualType.FILE, db.audioVisualDao().getSessionAttendees(5).blockingGet().first { it.id == 2 }.type)
    }

    @Test
    fun markingAThreadSyncedTwiceKeepsOneRow() {
        assertEquals(false, db.threadSyncDao().isSynced(4).blockingGet())
        db.threadSyncDao().markSynced(4)
        // The second call must not add a second row; the COUNT below proves it.
        db.threadSyncDao().markSynced(4)

        assertEquals(true, db.threadSyncDao().isSynced(4).blockingGet())
        assertEquals(1, db.openHelper.readableDatabase.query("SELECT COUNT(*) FROM ThreadSyncDB").use { it.moveToFirst(); it.getInt(0) })
    }

    @Test
    fun attendancesAreReplacedPerEventAndOnlyUnassignedOnesGoToTheSignedInUser() {
        val dao = db.scheduleDao()
        // Events 7 and 8 each get an assigned and an unassigned row. Session 5 stays with u1
        // throughout.
        dao.insert(listOf(attendance(1, 7, null), attendance(2, 7, "u1"), attendance(3, 8, null), attendance(5, 8, "u1")))
        // Replaces every row of event 7, so sessions 1 and 2 go and session 4 comes in.
        dao.saveAttendances(7, listOf(attendance(4, 7, null)))
        // Unassigned rows are now 3 and 4, so two rows go to u2 and session 5 keeps u1.
        assertEquals(2, dao.assignUnassignedAttendances("u2"))
        // Reads each row as "session:user" until the cursor runs out, e.g. "3:u2".
        val rows = db.query("SELECT agendaSessionId, userId FROM SessionAttendance ORDER BY agendaSessionId", null).use { c ->
            generateSequence { if (c.moveToNext()) "${c.getInt(0)}:${c.getString(1)}" else null }.toList()
        }
        assertEquals(listOf("3:u2", "4:u2", "5:u1"), rows)
    }

    @Test
    fun loadedPartnersReplaceOnlyTheirComponentsCategoriesPartnersAndContacts() {
        // Category 1 is in component 10 and category 2 in component 20. Partner 1 sits in category
        // 1 with one contact person, and partner 2 sits in category 2.
        db.partnerCategoryDataSource().insert(listOf(PartnersCategoryDB(1, 10, 0, 0, "Old"), PartnersCategoryDB(2, 20, 0, 0, "Kept")))
        db.partnerDataSource().insert(listOf(partner(1, "Old partner"), partner(2, "Kept partner").copy(partnersCategoryId = 2)))
        db.contactPersonDataSource().insert(PartnerContactPersonDB(1, 1, 0, "Ann", null, null, null, null, null))

        // Loads categories 3 and 4 and partner 3, all for component 10, with no contact persons.
        AgendaRemoteProcessor.updateSessionSelection(PartnersCategoriesWithPartnersAndContactPersonsDB(
            listOf(PartnersCategoryDB(3, 10, 0, 1, "Gold"), PartnersCategoryDB(4, 10, 0, 0, "Silver")),
            listOf(partner(3, "New partner").copy(partnersCategoryId = 3)), emptyList()), db, LoadPartnersDomainBody(1, 10))

        val categories = db.partnerCategoryDataSource().observeCategoriesWithPartners(10).blockingFirst()
        // Component 10 now holds only the loaded categories, Silver before Gold. The old category
        // 1 is gone.
        assertEquals(listOf("Silver", "Gold"), categories.map { it.category.name })
        assertEquals(listOf("New partner"), categories.last().partners.map { it.name })
        // Component 20's category and partner are untouched by a load for component 10.
        assertEquals(listOf("Kept partner"), db.partnerCategoryDataSource().observeCategoriesWithPartners(20).blockingFirst().single().partners.map { it.name })
        // Partner 1's contact person was removed along with its partner.
        assertEquals(0, db.contactPersonDataSource().getContactPersons(1).blockingGet().size)
    }

    @Test
    fun aDiscussionPostIsLikedAndUnlikedOnceEach() {
        val dao = db.pagedSessionDao()
        // The post starts at a like count of 3 and is not liked.
        dao.insert(AlreNorPostModel(1, 10, "u1", "Question?", 1000L, 3, false))
        dao.updateLikeStatus(1, true)
        dao.updateLikeStatus(1, true)
        // Liking twice raises the count only once, from 3 to 4. Unliking brings it back to 3.
        assertEquals(4, likes(1))
        dao.updateLikeStatus(1, false)
        assertEquals(3, likes(1))
    }

    @Test
    fun aFirstFriendsPageReplacesTheStoredFriendsAndTheListOpensASectionPerFirstLetter() {
        val dao = db.friendDao()
        dao.saveFriends(null, listOf(friend("1", "Zed"), friend("2", "Ann")))
        // Null as the last id replaces the stored list, so the friends with ids 1 and 2 are gone.
        // The call with "4" adds a page after id 4 instead.
        dao.saveFriends(null, listOf(friend("3", "bob"), friend("4", "Amy")))
        dao.saveFriends("4", listOf(friend("5", "Ben")))

        @Suppress("UNCHECKED_CAST")
        val rows = (dao.fetchPartnerIdsPagedList().create() as androidx.room.paging.LimitOffsetDataSource<frienddb.FriendListRow>)
            .loadRange(0, 10)
        assertEquals(listOf("Amy", "Ben", "bob"), rows.map { it.user.firstName })
        // Sections open at Amy (A) and Ben (B). bob starts with the same letter as Ben when case
        // is ignored, so he opens none.
        assertEquals(listOf(true, true, false), rows.map { it.hasSection })
    }

    /**
     * A user with only an id and a first name, used by the friends and user rewrite tests.
     */
    private fun friend(id: String, firstName: String) = User(id, firstName, "", null, null, null, emptyList(), null)

    /**
     * Reads the like count straight from the table, because the DAO here only updates it.
     */
    private fun likes(postId: Int) =
        db.query("SELECT likesCount FROM AlreNorPostModel WHERE id = ?", arrayOf(postId)).use { it.moveToFirst(); it.getInt(0) }

    /**
     * Every attendance has the same action and time and differs only in session, event and user.
     */
    private fun attendance(sessionId: Int, eventId: Int, userId: String?) =
        SessionAttendance(sessionId, "insert", eventId, "2026-12-17T10:00:00Z", userId)

    /**
     * Event with fixed dates, zone and colours. Every other field is empty or false.
     */
    private fun event(id: Int) = EventTimeEntity(
        id, "Event $id", null, null, null, false, "2020-01-01", "2020-01-02", "UTC", null, false, true, null, null,
        0.0, 0.0, null, null, null, null, null, null, null, null, "#000", "#111", "#222", "#333", "#444")

    private fun component(id: Int, eventId: Int) =
        ComponentEntity(id, eventId, "Label", "agenda", id, false, true, "uuid-$id", ComponentIconEntity(id, "icon"), "{}")

    private fun photo(id: Int, componentId: Int, createdAt: Long) =
        PrivaRioPhotoDb(id, componentId, "u-1", createdAt, 0, false, false, picture(id))

    private fun news(id: Int, componentId: Int, channelId: Int, createdAt: Long) = SocialMediaNewsDB(
        id, componentId, channelId, "uuid-$id", if (channelId == 2) SocialMediaNewsType.YOUTUBE else SocialMediaNewsType.TWITTER,
        "Title $id", "Message $id", createdAt, null, null)

    private fun person(id: String) = User(id, "First $id", null, null, null, null, emptyList(), null)

    private fun thread(id: Int) = FenneLixDB(id, null, 0L, 0L, null, null, false)

    /**
     * Every builder that needs an attachment uses this one, so all of them share the same URL
     * pattern, type and size values.
     */
    private fun picture(id: Int) = AttachmentEntity(id, "https://example.org/$id.png", null, null, "image/png", 480, 640, 1.5)

    private fun venue(id: Int, categoryId: Int, name: String) =
        VenueDB(id, categoryId, name, "https://example.org", "Street 1", "52.2", "21.0", "", picture(id))

    private fun partner(id: Int, name: String) = PartnerDB(
        id, 1, 0, name, null, null, false, null, null, null, false, null, null, null, null, null, null, null)
}
