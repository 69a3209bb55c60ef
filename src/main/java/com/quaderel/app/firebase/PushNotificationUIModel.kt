package com.quaderel.app.firebase

import java.io.Serializable

/**
 * A push notification as the app shows it: where it leads, its type and subtype values, and its
 * texts.
 */
data class PushNotificationUIModel(
    val deepLink: String,
    val type: String?,
    val subtype: String?,
    val title: String?,
    val description: String?
) : Serializable
