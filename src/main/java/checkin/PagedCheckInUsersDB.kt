/*
 * One page of check-in users, with an item count and a flag for whether more items follow.
 */
package checkin

data class PagedCheckInUsersDB(
  val users: List<CheckInUserDB>,
  val allItems: Int,
  val hasMoreItems: Boolean
)
