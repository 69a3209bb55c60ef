package com.quaderel.domain.taxi.request

/**
 * Identifies the taxi component whose destinations are loaded.
 */
data class TaxiOrderRequest(
    val eventId: Int,
    val componentId: Int
)
