package app.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A stored location of an interactive map of an interactive map component.
 */
@Entity(tableName = "InteractiveMapLocation")
data class InteractiveMapLocationEntity(
    @PrimaryKey
    val id: Int,
    val mapId: Int,
    val componentId: Int,
    val name: String
)
