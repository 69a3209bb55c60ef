package com.quaderel.data.rest.model.speakers

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getSpeakers; returned by MeetingApi.getSpeaker.
 */
data class SpeakerResponse(
        @SerializedName("id")
        val id: Int,
        @SerializedName("first_name")
        val firstName: String? = null,
        @SerializedName("last_name")
        val lastName: String? = null,
        @SerializedName("position")
        val position: String? = null,
        @SerializedName("company")
        val company: String? = null,
        @SerializedName("company_id")
        val companyId: Int? = null,
        @SerializedName("picture")
        val picture: com.quaderel.data.rest.model.attachment.AttachmentResponse? = null,
        @SerializedName("tags")
        val tags: List<com.quaderel.data.rest.model.tag.ProfileTagResponse>? = null,
        @SerializedName("phone_number")
        val phoneNumber: String? = null,
        @SerializedName("website_url")
        val websiteUrl: String? = null,
        @SerializedName("external_link")
        val externalLink: String? = null,
        @SerializedName("is_vip")
        val isVip: Boolean = false,
        @SerializedName("agenda_session_ids")
        val agendaSessionIds: List<Int>? = null
)
