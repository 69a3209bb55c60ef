/*
 * Gson model of one error entry from a response body: a code and a message.
 */
package api.error

import com.google.gson.annotations.SerializedName

data class Error(
    @SerializedName("code") val code: String,
    @SerializedName("message") val message: String
)
