package session

import app.database.entity.SessionAttachmentEntity
import app.venues.db.VenueDB
import session.db.SessionEntity

/**
 * One agenda session with its child rows, as the session sync (AgendaSessionUpdater) stores them:
 * the session row, its speakers, attachments and tags, its categories and venues.
 */
open class AgendaSessionInsertModel(
    @JvmField val session: SessionEntity,
    @JvmField val speakers: List<SessionPersonModel>,
    @JvmField val attachments: List<SessionAttachmentEntity>,
    @JvmField val tags: List<SessionTagModel>,
    @JvmField val categories: List<SessionCategoryModel>,
    @JvmField val venues: List<VenueDB>
) : session.db.SessionResult
