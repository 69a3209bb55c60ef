package dispatchhandlers

import app.venues.VenuesCategoriesViewModel
import io.reactivex.functions.Consumer

/**
 * The error side of a background reload; [kind] selects the owner. 24: a reload of the stored
 * venues failed, and the venue categories screen shows the error in its popup.
 */
class ActionDispatcherHandler(
    private val owner: Any,
    private val kind: Int
) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        when (kind) {
            24 -> (owner as VenuesCategoriesViewModel).popupEventSubject.handleError(error)
        }
    }
}
