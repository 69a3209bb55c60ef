package com.quaderel.domain.taxi.model

/**
 * A destination a taxi can be ordered to. The text shown for it is its name (the address).
 */
data class TaxiDestination(
    val id: Int,
    val name: String,
    val lat: Float,
    val lon: Float
) {
    override fun toString(): String = name
}
