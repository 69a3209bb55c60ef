package com.quaderel.domain.treasurehunt.model

import com.quaderel.domain.user.UserDomainModel

/**
 * One leaderboard row: the user, the points collected and the place in the ranking.
 */
data class TreasureHuntLeaderBoardEntryDomainModel(
    val user: UserDomainModel,
    val points: Int,
    val place: Int
)
