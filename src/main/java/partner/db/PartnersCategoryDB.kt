/*
 * Room entity for a partner category inside a component, with its level and position.
 */
package partner.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class PartnersCategoryDB(
    @PrimaryKey
    @JvmField
    val id: Int,
    val partnersComponentId: Int,
    val level: Int,
    val order: Int,
    val name: String,
)
