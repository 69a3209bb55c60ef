/*
 * Declares the Room database: the listed entity classes become its tables at schema version 2,
 * RoomConverters supplies column conversions, Room generates a body for each abstract DAO
 * accessor, post hands work to Room's query executor, and the companion holds the step from
 * version 1. Because exportSchema is false, no schema file is written, so the SQL in each
 * migration must be kept in line with the entities by hand. Changing an entity means raising
 * version, and Room opens an older file only through a Migration covering each step.
 */
package com.quaderel.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.inbox.dao.FenneLixDao
import app.inbox.dao.FenneLixUserJoinDao
import app.inbox.dao.InboxMessageDao
import app.agenda.data.SessionDataSource
import app.agenda.data.SessionIdDataSource
import app.quiz.data.QuizAnswersDao
import app.quiz.data.QuizDao
import app.quiz.data.QuizResponsesDao
import app.quiz.db.QuizAnswerDB
import app.quiz.db.QuizDB
import app.quiz.db.QuizQuestionDB
import app.quiz.db.QuizResponseDB
import app.quiz.db.QuizResultDB
import app.data.sessions.PlacesRepository
import app.privario.db.PrivaRioPhotoDb
import app.data.sessions.SessionsRepository
import app.session.SessionStore
import app.socialmedia.db.SocialMediaChannelDB
import app.socialmedia.db.SocialMediaNewsDB
import app.venues.db.VenueDB
import app.venues.db.VenuesCategoryDB
import feedentity.BralaVoChannelDB
import feedentity.BralaVoCommentDB
import feedentity.BralaVoThreadDB
import inbox.database.FenneLixDB
import inbox.database.FenneLixUserJoinDB
import inbox.database.InboxMessageDB
import partner.datasource.CategoryDataSource
import partner.datasource.ContactPersonDataSource
import partner.datasource.PartnerCategoryDataSource
import partner.datasource.PartnerDataSource
import partner.db.PartnerContactPersonDB
import partner.db.PartnerDB
import partner.db.PartnersCategoryDB
import sessions2.SessionDao
import user.User
import app.day.Day
import eventdb.ComponentEntity
import eventdb.EventDayEntity
import eventdb.EventTimeEntity
import feed.dao.ChannelDao
import feed.dao.CommentDao
import feed.dao.ThreadDao
import feed.dao.ThreadSyncDao
import feedentity.ThreadSyncDB
import notificationdb.NotificationDao
import notifications.model.NotificationDB
import profile.ProfileTagDaoImpl
import users.ProfileTagRecord
import app.database.entity.AttendeeEntity
import app.database.entity.SessionEntity
import app.domain.session.AttendeeDao

/**
 * The app's Room database. The repositories get it to run their writes in one transaction, and the
 * DAOs come from it.
 */
@Database(
    entities = [
        User::class,
        FenneLixDB::class,
        FenneLixUserJoinDB::class,
        InboxMessageDB::class,
        PartnersCategoryDB::class,
        PartnerDB::class,
        PartnerContactPersonDB::class,
        QuizDB::class,
        QuizQuestionDB::class,
        QuizAnswerDB::class,
        QuizResponseDB::class,
        QuizResultDB::class,
        VenuesCategoryDB::class,
        VenueDB::class,
        BralaVoChannelDB::class,
        BralaVoThreadDB::class,
        BralaVoCommentDB::class,
        PrivaRioPhotoDb::class,
        SocialMediaChannelDB::class,
        SocialMediaNewsDB::class,
        EventTimeEntity::class,
        ComponentEntity::class,
        Day::class,
        EventDayEntity::class,
        ThreadSyncDB::class,
        ProfileTagRecord::class,
        NotificationDB::class,
        SessionEntity::class,
        AttendeeEntity::class,
        bannersdb.BannerModel::class,
        session.db.SessionRatingModel::class,
        agenda.rating.AgendaSessionRatingResponseDB::class,
        session.db.SessionEntity::class,
        session.db.MySessionEntity::class,
        session.db.AgendaSessionTicketDB::class,
        session.db.AlreNorPostModel::class,
        dbentities.SessionAttendance::class,
        app.database.entity.SessionAttachmentEntity::class,
        app.database.entity.SpeakerEntity::class,
        app.database.entity.SpeakerSessionEntity::class,
        app.database.entity.InteractiveMapLocationEntity::class,
        app.data.dao2.CheckinEntity::class,
        app.data.dao2.DeviceEntity::class,
        app.data.dao2.FlagEntity::class,
        app.data.dao2.ProfileSyncEntity::class,
        friends2.FriendDB::class,
        friends2.FriendInvitationDB::class,
        dbentities.EventUserJoin::class,
        dbentities.ComponentUserJoin::class,
        resources.ResourceCategoryDB::class,
        resources.ResourceDB::class,
        session.SessionPersonModel::class,
        session.SessionTagModel::class,
        session.SessionCategoryModel::class,
    ],
    version = 2,
    exportSchema = false,
)
/**
 * Registered on the database, the converters apply to every entity and DAO here, so any column
 * whose type has a converter pair is stored as that pair's string.
 */
@TypeConverters(RoomConverters::class)
abstract class RoomDB : RoomDatabase() {
    // Room implements each abstract accessor at build time; every return type here must be a Room
    // DAO for the generated code to compile.
    abstract fun sessionStore(): SessionStore
    abstract fun fenneLixDao(): FenneLixDao
    abstract fun inboxMessageDao(): InboxMessageDao
    abstract fun fenneLixUserJoinDao(): FenneLixUserJoinDao
    abstract fun partnerDataSource(): PartnerDataSource
    abstract fun partnerCategoryDataSource(): PartnerCategoryDataSource
    abstract fun categoryDataSource(): CategoryDataSource
    abstract fun contactPersonDataSource(): ContactPersonDataSource
    abstract fun quizDao(): QuizDao
    abstract fun quizAnswersDao(): QuizAnswersDao
    abstract fun quizResponsesDao(): QuizResponsesDao
    abstract fun quizQuestionsDao(): app.quiz.data.QuizQuestionsDao
    abstract fun quizResultDao(): app.quiz.data.QuizResultDao
    abstract fun venuesDao(): PlacesRepository
    abstract fun venuesCategoriesDao(): SessionsRepository
    abstract fun privaRioPhotoDao(): SessionDao
    abstract fun socialMediaChannelDao(): SessionDataSource
    abstract fun socialMediaNewsDao(): SessionIdDataSource
    abstract fun commentDao(): CommentDao
    abstract fun channelDao(): ChannelDao
    abstract fun threadDao(): ThreadDao
    abstract fun threadSyncDao(): ThreadSyncDao
    abstract fun profileTagDao(): ProfileTagDaoImpl
    abstract fun notificationDao(): NotificationDao
    // Qualified because sessions2.SessionDao is imported under the same simple name;
    // agendaSessionDao below names yet another SessionDao the same way.
    abstract fun jalveTecCategoryDao(): app.domain.session.SessionDao
    abstract fun audioVisualDao(): AttendeeDao
    abstract fun bannerDao(): bannersdb.BannerDao
    abstract fun ratingSummaryDao(): app.database.dao.RatingSummaryDao
    abstract fun ratingResponseDao(): app.database.dao.RatingResponseDao
    abstract fun bralaVoChannelDao(): feedentity.BralaVoChannelDao
    abstract fun bralaVoThreadDao(): feedentity.BralaVoThreadDao
    abstract fun agendaDao(): app.database.dao.AgendaDao
    abstract fun attachmentDao(): app.database.dao.AttachmentDao
    abstract fun scheduleDao(): app.database.dao.ScheduleDao
    abstract fun statusDao(): app.database.dao.StatusDao
    abstract fun settingsDao(): app.database.dao.SettingsDao
    abstract fun pagedSessionDao(): app.database.dao.PagedSessionDao
    abstract fun sessionListDao(): app.database.dao.SessionListDao
    abstract fun cacheStore(): app.cache.CacheStore
    abstract fun speakerDao(): app.database.dao.SpeakerDao
    abstract fun interactiveMapDao(): app.database.dao.InteractiveMapDao
    abstract fun checkinDao(): app.data.dao2.CheckinDao
    abstract fun deviceDao(): app.data.dao2.DeviceDao
    abstract fun flagDao(): app.data.dao2.FlagDao
    abstract fun profileDao(): app.data.dao2.ProfileDao
    abstract fun agendaSessionDao(): app.database.dao.SessionDao
    abstract fun sessionAttendanceDao(): app.database.dao.SessionAttendanceDao
    abstract fun sessionSpeakerDao(): app.database.dao.TicketDao
    abstract fun resourceDao(): ul.ResourceDataSource
    abstract fun resourceCategoryDao(): ul.ResourceCategoryDataSource
    abstract fun friendDao(): frienddb.FriendDao
    abstract fun friendInvitationDao(): frienddb.FriendInvitationDao
    // Qualified to tell it apart from the imported app.domain.session.AttendeeDao that
    // audioVisualDao returns.
    abstract fun attendeeDao(): local.AttendeeDao
    abstract fun sessionPersonDao(): session.SessionPersonDao
    abstract fun sessionTagDao(): session.SessionTagDao
    abstract fun sessionCategoryDao(): session.SessionCategoryDao

    /** Runs [task] on the database's query executor instead of the calling thread. */
    fun post(task: Runnable) = queryExecutor.execute(task)

    // @JvmField exposes MIGRATION_1_2 as a static field, so Java code reads RoomDB.MIGRATION_1_2
    // without going through Companion.
    companion object {
        /**
         * Version 2 keys SessionPerson and SessionTag by id and session, so that one speaker or tag stands in
         * several sessions. Their rows are the server's, stored again when a session opens: the tables are made anew.
         */
        @JvmField
        val MIGRATION_1_2 = object : Migration(1, 2) {
            // After this returns, Room checks both tables against the schema it generates from the
            // entities and throws if columns, types, nullability or primary key differ, so this
            // SQL must follow any change to SessionPersonModel or SessionTagModel.
            override fun migrate(database: SupportSQLiteDatabase) {
                // Only these two tables are rebuilt; every other table keeps its rows across the
                // upgrade.
                for (table in listOf("SessionPerson", "SessionTag")) {
                    // Dropping discards every stored row of the table; IF EXISTS lets the step run
                    // on a file where the table was never created.
                    database.execSQL("DROP TABLE IF EXISTS `$table`")
                    // The two-column key lets one id appear once per session: (5, 10) and (5, 11)
                    // are two rows, while a second (5, 10) conflicts with the first.
                    database.execSQL("CREATE TABLE IF NOT EXISTS `$table` (`id` INTEGER NOT NULL, `agendaSessionId` INTEGER NOT NULL, PRIMARY KEY(`id`, `agendaSessionId`))")
                }
            }
        }
    }
}
