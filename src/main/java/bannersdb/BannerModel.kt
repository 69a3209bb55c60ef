package bannersdb

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import attachment.AttachmentEntity
import banner.BannerPlacement

/**
 * A stored banner of a component: where it is placed, the component it leads to or its redirect
 * URL, and its image.
 */
@Entity
data class BannerModel(
    @PrimaryKey
    val id: Int,
    val componentId: Int,
    val eventId: Int,
    val targetComponentId: Int,
    val order: Int,
    val title: String,
    val placement: BannerPlacement,
    val redirectUrl: String?,
    @Embedded(prefix = "image_")
    val image: AttachmentEntity?
)
