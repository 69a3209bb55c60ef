package emailchange

import app.database.entity.AttendeeEntity
import app.database.entity.SessionEntity

/**
 * The audiovisual (JalveTec) categories and items of a component, sent to be stored (the answer of
 * ApiService.sendContactForm, under its name there audiovisualsdb.ChangeRequest); stored as the
 * changes.ChangeRequest that it is.
 */
class EmailChangeRequest(
    categories: List<SessionEntity>,
    items: List<AttendeeEntity>
) : changes.ChangeRequest(categories, items)
