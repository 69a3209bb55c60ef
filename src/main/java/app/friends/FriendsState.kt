package app.friends

/** The state of a loaded friends list. */
sealed class FriendsState {

    /** The friends are loaded into [FriendsLoader.friends]. */
    object Loaded : FriendsState()
}
