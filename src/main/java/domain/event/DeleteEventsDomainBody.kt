/*
 * Holds event ids to delete; empty or duplicate lists pass unchecked.
 */
package domain.event

data class DeleteEventsDomainBody(val idsToDelete: List<Int>)
