package changes

import app.database.entity.AttendeeEntity
import app.database.entity.SessionEntity

/**
 * A fetched audio-visual (JalveTec) component: its categories and their entries, to be stored in
 * place of the component's old ones.
 */
open class ChangeRequest(
    @JvmField val categories: List<SessionEntity>,
    @JvmField val items: List<AttendeeEntity>
)
