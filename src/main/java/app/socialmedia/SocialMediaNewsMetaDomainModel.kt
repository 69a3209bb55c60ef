/*
 * Holds a last news timestamp that may be null and a flag for whether more items remain.
 */
package app.socialmedia

data class SocialMediaNewsMetaDomainModel(
    val lastNewsTimestamp: Long?,
    val hasMoreItems: Boolean,
)
