package com.quaderel.domain.event.model

import java.io.Serializable

/**
 * The event's colours as colour strings for Color.parseColor. Serializable, because it is a
 * navigation argument.
 */
data class EventColorsDomainModel(
    val primaryColor: String,
    val secondaryColor: String,
    val accentColor: String,
    val backgroundColor: String,
    val textColor: String
) : Serializable
