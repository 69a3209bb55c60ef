package com.quaderel.data.rest.model.user

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse
import com.quaderel.data.rest.model.tag.ProfileTagResponse

/**
 * Returned as a list by MeetingApi.removeFriend; returned by MeetingApi.checkOutUserFromEvent,
 * checkOutUserFromAgendaSession, checkInUserFromEvent and 3 more. position, company, picture and
 * checkedIn may be missing.
 */
data class UserSummaryResponse(
        @SerializedName("id")
        val id: String,

        @SerializedName("first_name")
        val firstName: String,

        @SerializedName("last_name")
        val lastName: String,

        @SerializedName("qr_code")
        val qrCode: String,

        @SerializedName("position")
        val position: String?,

        @SerializedName("company")
        val company: String?,

        @SerializedName("picture")
        val picture: AttachmentResponse?,

        @SerializedName("tags")
        val tags: List<ProfileTagResponse>,

        @SerializedName("checked_in")
        val checkedIn: Boolean?
)
