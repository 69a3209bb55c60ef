/*
 * Carries one leaderboard row value at a time: the user, their points, or their place.
 */
package app.treasurehunt

import com.quaderel.domain.user.UserDomainModel

sealed class LeaderboardEntryState {

    data class User(val user: UserDomainModel) : LeaderboardEntryState()

    data class Points(val points: Int) : LeaderboardEntryState()

    data class Place(val place: Int) : LeaderboardEntryState()
}
