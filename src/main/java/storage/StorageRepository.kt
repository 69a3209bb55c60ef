package storage

import android.content.Context
import app.agenda.EventColorsProvider
import com.google.gson.Gson
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.domain.event.model.EventDomainModel

/**
 * The app's stored state in SharedPreferences: the event the user is inside (id, name, time zone,
 * colours), the access codes entered per event and the signed-in user's id.
 */
class StorageRepository(
    context: Context,
    /** The app's database, which holds the signed-in user's data (events, agenda, inbox ...). */
    private val database: javax.inject.Provider<com.quaderel.data.database.RoomDB>? = null
) : EventColorsProvider, StorageManager {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val gson = Gson()

    fun isInsideEvent(): Boolean = preferences.contains(KEY_EVENT_ID)

    fun getUserId(): String? = preferences.getString(KEY_USER_ID, null)

    override fun getLoggedInUser(): String? = getUserId()

    fun setUserId(userId: String?) = preferences.edit().putString(KEY_USER_ID, userId).commit()

    /** The name the session syncer calls; the signed-in user's id, as getUserId. */
    fun getCurrentId(): String? = getUserId()

    /** The name the session syncer calls; saves the signed-in user's id, as setUserId. */
    fun setCurrentId(id: String?) = setUserId(id)

    fun getTimeZoneId(): String? = preferences.getString(KEY_EVENT_TIME_ZONE, null)

    override fun isValidHex(hex: String): Boolean = HEX_COLOR.matches(hex)

    override fun isLoaded(): Boolean = preferences.contains(KEY_EVENT_COLORS)

    override fun getEventColors(): EventColorsDomainModel? =
        preferences.getString(KEY_EVENT_COLORS, null)?.let { gson.fromJson(it, EventColorsDomainModel::class.java) }

    override fun isEmpty(): Boolean = preferences.all.isEmpty()

    /** Whether an access code is stored for the event with this id. */
    override fun hasColorAt(index: Int): Boolean = getLabel(index) != null

    /** The access code stored for the event with this id. */
    override fun getLabel(index: Int): String? = preferences.getString(KEY_ACCESS_CODE + index, null)

    override fun getName(): String? = preferences.getString(KEY_EVENT_NAME, null)

    override fun hasName(name: String?): Boolean = name != null && name == getName()

    override fun getColorCode(): Int? = if (isInsideEvent()) getCurrentEventId() else null

    override fun getHex(): String? = getUserId()

    override fun contains(str: String?): Boolean = str != null && preferences.contains(str)

    override fun isDefault(): Boolean = !isInsideEvent()

    override fun isEnabled(): Boolean = isInsideEvent()

    override fun isVisible(): Boolean = isLoaded()

    override fun isSaved(): Boolean = isInsideEvent()

    /** The access code of the current event. */
    override fun getDescription(): String? = getColorCode()?.let { getLabel(it) }

    /** Stores the access code hex for the event with this id. */
    override fun updateColor(hex: String, id: Int): Boolean =
        preferences.edit().putString(KEY_ACCESS_CODE + id, hex).commit()

    override fun applyColors(colors: EventColorsDomainModel): Boolean =
        preferences.edit().putString(KEY_EVENT_COLORS, gson.toJson(colors)).commit()

    override fun reset() {
        preferences.edit().clear().commit()
    }

    /** Logging out drops the signed-in user's stored data with the stored values. */
    override fun clearUserData(): io.reactivex.Single<Boolean> =
        io.reactivex.Single.fromCallable { database?.get()?.clearAllTables(); reset(); true }

    override fun getCurrentEventId(): Int = preferences.getInt(KEY_EVENT_ID, NO_EVENT)

    override fun saveEventInfo(event: EventDomainModel): Boolean =
        preferences.edit()
            .putInt(KEY_EVENT_ID, event.id)
            .putString(KEY_EVENT_NAME, event.name)
            .putString(KEY_EVENT_TIME_ZONE, event.timeZone)
            .putString(KEY_EVENT_COLORS, gson.toJson(event.colors))
            .commit()

    /** Whether the info screen of the component with this id was shown once. */
    fun hasSeenComponentInfo(componentId: Int): Boolean =
        preferences.getBoolean(KEY_COMPONENT_INFO_SEEN + componentId, false)

    fun setComponentInfoSeen(componentId: Int): Boolean =
        preferences.edit().putBoolean(KEY_COMPONENT_INFO_SEEN + componentId, true).commit()

    companion object {
        private const val KEY_COMPONENT_INFO_SEEN = "component_info_seen_"
        private const val PREFERENCES_NAME = "storage_repository"
        private const val KEY_EVENT_ID = "current_event_id"
        private const val KEY_EVENT_NAME = "current_event_name"
        private const val KEY_EVENT_TIME_ZONE = "current_event_time_zone"
        private const val KEY_EVENT_COLORS = "current_event_colors"
        private const val KEY_ACCESS_CODE = "access_code_"
        private const val KEY_USER_ID = "user_id"
        private const val NO_EVENT = -1
        private val HEX_COLOR = Regex("#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})")
    }

    /** The current event's time zone id, under the name the day lists and merged handlers read. */
    fun getTimeZone(): String? = getTimeZoneId()

    override fun timeZone(): String? = getTimeZoneId()

    /** The signed-in user's id (a UUID), under the name the availability mapping reads. */
    fun getUserUuid(): String? = getUserId()

    override fun saveEventId(eventId: Int): Boolean = preferences.edit().putInt(KEY_EVENT_ID, eventId).commit()

    override fun saveEventColor(colors: EventColorsDomainModel): Boolean =
        preferences.edit().putString(KEY_EVENT_COLORS, gson.toJson(colors)).commit()

    override fun saveEventName(name: String?): Boolean = preferences.edit().putString(KEY_EVENT_NAME, name).commit()

    override fun saveLogoUrl(url: String?): Boolean = preferences.edit().putString("current_event_logo_url", url).commit()
}
