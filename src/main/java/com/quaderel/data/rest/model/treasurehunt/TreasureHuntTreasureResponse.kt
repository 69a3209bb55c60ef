package com.quaderel.data.rest.model.treasurehunt

import com.google.gson.annotations.SerializedName

/**
 * Returned as a list by MeetingApi.getTreasureHuntPoints; returned by
 * MeetingApi.getTreasureHuntTreasure. The scan counts and the availability dates may be missing;
 * the dates are ISO strings.
 */
data class TreasureHuntTreasureResponse(
        @SerializedName("id")
        val id: Int,

        @SerializedName("name")
        val name: String,

        @SerializedName("points")
        val points: Int,

        @SerializedName("scanned_by_me")
        val scannedByMe: Boolean,

        @SerializedName("scan_limit")
        val scanLimit: Int?,

        @SerializedName("scans_left")
        val scansLeft: Int?,

        @SerializedName("available_start_date")
        val availableStartDate: String?,

        @SerializedName("available_end_date")
        val availableEndDate: String?
)
