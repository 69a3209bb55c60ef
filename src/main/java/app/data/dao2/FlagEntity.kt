package app.data.dao2

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The open, checked and selected flags of one item; [FlagDao] reads them by the item's id.
 */
@Entity(tableName = "flags")
data class FlagEntity(
	@PrimaryKey val id: Int,
	val open: Boolean,
	val checked: Boolean,
	val selected: Boolean
)
