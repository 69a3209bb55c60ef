/*
 * Room entity linking a user to a component, with (userId, componentId) as its composite primary
 * key so each pair is stored once; equality and hashing use both fields.
 */
package dbentities

import androidx.room.Entity

@Entity(primaryKeys = ["userId", "componentId"])
class ComponentUserJoin(
    val userId: String,
    val componentId: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ComponentUserJoin) return false
        if (userId != other.userId) return false
        if (componentId != other.componentId) return false
        return true
    }

    override fun hashCode(): Int {
        // For example, componentId 5 gives 31 * userId.hashCode() + 5.
        var result = userId.hashCode()
        result = 31 * result + componentId
        return result
    }

    override fun toString(): String {
        return "ComponentUserJoinDB(userId=$userId, componentId=$componentId)"
    }
}
