package com.quaderel.data.rest.model.bravano

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * Returned as a list by MeetingApi.getBravano. Contact persons and contact users are always lists;
 * attachments may be missing.
 */
data class ExhibitorResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("attachments")
        val attachments: List<AttachmentResponse>?,

        @SerializedName("contact_persons")
        val contactPersons: List<ExhibitorContactPersonResponse>,

        @SerializedName("contact_users")
        val contactUsers: List<ExhibitorContactUserResponse>
)
