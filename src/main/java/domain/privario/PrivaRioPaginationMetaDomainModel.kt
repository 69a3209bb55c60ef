/*
 * Pairs the isMore flag with a nullable last photo timestamp for paging.
 */
package domain.privario

data class PrivaRioPaginationMetaDomainModel constructor(
    val isMore: Boolean,
    val lastPhotoTimestamp: Long?
)
