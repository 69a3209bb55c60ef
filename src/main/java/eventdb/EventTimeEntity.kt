package eventdb

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import attachment.AttachmentEntity

/**
 * A stored event: its details, dates with their time zone, images and colors. order is its place in
 * the list, which the DAO's updateOrder sets.
 */
@Entity
data class EventTimeEntity(
    @PrimaryKey
    @JvmField val id: Int,
    @JvmField val name: String,
    val shortName: String?,
    @JvmField val description: String?,
    @JvmField val location: String?,
    val isLocationVisible: Boolean,
    @JvmField val startDate: String,
    @JvmField val endDate: String,
    val timezone: String,
    val locale: String?,
    val isPrivate: Boolean,
    val isPublished: Boolean,
    @Embedded(prefix = "logo_")
    val logo: AttachmentEntity?,
    @Embedded(prefix = "cover_")
    val cover: AttachmentEntity?,
    val latitude: Double,
    val longitude: Double,
    val address: String?,
    val city: String?,
    val website: String?,
    val email: String?,
    val phone: String?,
    val facebook: String?,
    val twitter: String?,
    val linkedIn: String?,
    val primaryColor: String,
    val secondaryColor: String,
    val accentColor: String,
    val backgroundColor: String,
    val textColor: String,
    val date: String? = null,
    val instagram: String? = null,
    val youtube: String? = null,
    val accessType: String = "",
    val isAccessCodeRequired: Boolean = false,
    val attendeeType: String? = null
) {
    var order: Int = 0

    /** The event's image as its ticket shows it: the logo. */
    @Ignore
    @JvmField
    val imageAttachment: AttachmentEntity? = logo

    /** Whether the event runs whole days: its start and end are dates without a time of day. */
    @Ignore
    @JvmField
    val allDay: Boolean = startDate.length <= DATE_ONLY_LENGTH && endDate.length <= DATE_ONLY_LENGTH

    /** The start date, under the getter the merged Java mappers call. */
    fun getStartDate(): String = startDate

    /** The end date, under the getter the merged Java mappers call. */
    fun getEndDate(): String = endDate

    private companion object {
        /** The length of a date without a time of day, yyyy-MM-dd. */
        const val DATE_ONLY_LENGTH = 10
    }
}
