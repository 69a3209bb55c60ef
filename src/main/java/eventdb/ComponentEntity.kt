package eventdb

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored component of an event, with its icon; additionalInfo is the component's settings JSON.
 */
@Entity
data class ComponentEntity(
    @PrimaryKey
    val id: Int,
    val eventId: Int,
    val label: String,
    val componentName: String,
    val order: Int,
    val isDefault: Boolean,
    val isVisibleInApp: Boolean,
    val uuid: String,
    @Embedded(prefix = "icon_")
    val icon: ComponentIconEntity,
    val additionalInfo: String
)
