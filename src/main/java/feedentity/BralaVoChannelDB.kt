/*
 * A Room table row for a channel: its name, default flag and owning componentId.
 */
package feedentity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class BralaVoChannelDB (
    @PrimaryKey
    val id: Int,
    val name: String,
    val isDefault: Boolean,
    val componentId: Int
)
