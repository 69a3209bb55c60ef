package app.meeting.rx

import app.session.SessionStore
import storage.StorageRepository

/**
 * Keeps the signed-in user's row in the session store and the id of that user in the stored
 * preferences, so the row can be loaded again by the saved id.
 */
class ActionSyncer(
    @JvmField val sessionStore: SessionStore,
    @JvmField val preferences: StorageRepository
)
