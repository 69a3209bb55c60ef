package com.quaderel.data.rest.model.event

import com.google.gson.annotations.SerializedName
import com.quaderel.data.rest.model.attachment.AttachmentResponse

/**
 * Returned as a list by MeetingApi.getMyEvents; returned by MeetingApi.getEvent.
 */
data class EventResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("short_name")
        val shortName: String?,

        @SerializedName("description")
        val description: String?,

        @SerializedName("location")
        val location: String?,

        @SerializedName("is_location_visible")
        val isLocationVisible: Boolean,

        @SerializedName("date")
        val date: String?,

        @SerializedName("start_date")
        val startDate: String,

        @SerializedName("end_date")
        val endDate: String,

        @SerializedName("time_zone")
        val timeZone: String,

        @SerializedName("locale")
        val locale: String?,

        @SerializedName("is_private")
        val isPrivate: Boolean,

        @SerializedName("is_published")
        val isPublished: Boolean,

        @SerializedName("logo")
        val logo: AttachmentResponse?,

        @SerializedName("cover")
        val cover: AttachmentResponse?,

        @SerializedName("latitude")
        val latitude: Double,

        @SerializedName("longitude")
        val longitude: Double,

        @SerializedName("address")
        val address: String?,

        @SerializedName("city")
        val city: String?,

        @SerializedName("website")
        val website: String?,

        @SerializedName("email")
        val email: String?,

        @SerializedName("phone")
        val phone: String?,

        @SerializedName("facebook")
        val facebook: String?,

        @SerializedName("twitter")
        val twitter: String?,

        @SerializedName("linked_in")
        val linkedIn: String?,

        @SerializedName("instagram")
        val instagram: String?,

        @SerializedName("youtube")
        val youtube: String?,

        @SerializedName("colors")
        val colors: EventColorsResponse,

        @SerializedName("access_type")
        val accessType: String,

        @SerializedName("is_access_code_required")
        val isAccessCodeRequired: Boolean,

        @SerializedName("attendee_type")
        val attendeeType: String?
)
