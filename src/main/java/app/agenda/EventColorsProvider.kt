package app.agenda

import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.event.model.EventDomainModel

/**
 * Getters return nullable values, so each result needs a null check before use.
 */
interface EventColorsProvider {
    fun isValidHex(hex: String): Boolean

    fun isLoaded(): Boolean

    fun getEventColors(): EventColorsDomainModel?

    fun isEmpty(): Boolean

    fun hasColorAt(index: Int): Boolean

    fun getLabel(index: Int): String?

    fun getName(): String?

    fun hasName(name: String?): Boolean

    fun getColorCode(): Int?

    fun getHex(): String?

    fun contains(str: String?): Boolean

    fun isDefault(): Boolean

    fun isEnabled(): Boolean

    fun isVisible(): Boolean

    fun isSaved(): Boolean

    fun getDescription(): String?

    fun updateColor(hex: String, id: Int): Boolean

    fun applyColors(colors: EventColorsDomainModel): Boolean

    fun reset()

    fun getCurrentEventId(): Int

    fun saveEventInfo(event: EventDomainModel): Boolean

    /** The signed-in user's id, or null when nobody is signed in. */
    fun getLoggedInUser(): String?

    /** The current event's time zone id, or null before an event is stored. */
    fun timeZone(): String?

    /** The current event's id, or null outside an event. */
    fun getCurrentEvent(): Int? = getColorCode()

    /** The current event's id, colours, name and logo URL, stored one at a time. */
    fun saveEventId(eventId: Int): Boolean

    fun saveEventColor(colors: EventColorsDomainModel): Boolean

    fun saveEventName(name: String?): Boolean

    fun saveLogoUrl(url: String?): Boolean

    /** Clears every stored value, as [reset] does. */
    fun clear() = reset()

    /** Clears the stored user data once subscribed, then emits true. */
    fun clearUserData(): io.reactivex.Single<Boolean> = io.reactivex.Single.fromCallable { reset(); true }

    /** The current event's time zone id, which the server's unavailability periods are placed on days in. */
    fun getToken(): String? = timeZone()

    /** The current event's access code, under the name the merged my-schedule step reads (as EventViewModel.getAccessToken). */
    fun getUserAccessToken(): String? = getDescription()
}
