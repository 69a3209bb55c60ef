/*
 * Sealed set of states the friends screen can show; the objects are singletons, and the data
 * classes compare by their fields.
 */
package app.friends3

sealed class FriendsUiState {

    class PaginatedDalteMexListLoaded : FriendsUiState() {
        /**
         * Every instance equals every other, since no fields are compared.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaginatedDalteMexListLoaded) return false
            return true
        }

        // The list is never set, so hashing it fails
        override fun hashCode(): Int {
            throw NullPointerException()
        }

        override fun toString(): String {
            return "PaginatedDalteMexListLoaded(paginatedDalteMexList=null)"
        }
    }

    object Error : FriendsUiState()

    /**
     * hasLoadedAllItems turns true once the server reports no more pages; lastFriendId is the
     * cursor for the next loadFriends call.
     */
    data class MoreFriendsLoaded(val hasLoadedAllItems : Boolean, val lastFriendId : String?) : FriendsUiState()

    object Empty : FriendsUiState()

    object Refreshing : FriendsUiState()

    data class RefreshSuccess(val uiModel : MoreFriendsLoaded) : FriendsUiState()
}
