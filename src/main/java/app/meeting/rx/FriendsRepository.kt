package app.meeting.rx

import app.agenda.EventColorsProvider
import app.mapper.ApiService
import app.session.SessionStore
import frienddb.FriendDao

/**
 * The friends repository that the di2 SocialMediaRepositoryFactory builds from the user store, the
 * friends store, the REST client and the event's user session. Nothing calls it yet; the friends
 * work the app runs is partner.repository.PartnerRepositoryImpl's.
 */
class FriendsRepository(
    @JvmField val userDao: SessionStore,
    @JvmField val friendDao: FriendDao,
    @JvmField val apiService: ApiService,
    @JvmField val storageRepository: EventColorsProvider
)
