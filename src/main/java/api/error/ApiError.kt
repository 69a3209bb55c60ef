/*
 * Gson model of an error response body: a status plus the list of errors.
 */
package api.error

import com.google.gson.annotations.SerializedName

data class ApiError(
    @SerializedName("status") private val status: Int,
    @SerializedName("errors") val errors: List<Error>
)
