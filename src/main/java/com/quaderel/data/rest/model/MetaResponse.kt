package com.quaderel.data.rest.model

import com.google.gson.annotations.SerializedName

/**
 * Part of InboxMessagesResponse.meta, NotificationsResponse.meta and SocialMediaResponse.meta.
 * Paging meta of a list response: isMore tells whether another page follows.
 */
data class MetaResponse(
        @SerializedName("is_more")
        val isMore: Boolean
)
