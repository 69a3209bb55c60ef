package com.quaderel.domain.treasurehunt.model

/**
 * The availability bounds are epoch milliseconds; null means no bound.
 */
data class TreasureHuntTreasureDomainModel(
    val id: Int,
    val name: String,
    val scannedByMe: Boolean,
    val points: Int,
    val scanLimit: Int?,
    val scansLeft: Int?,
    val availableFrom: Long?,
    val availableTo: Long?
)
