/*
 * Request body for EmailConfirmationUseCase; Gson serializes the private field under the key
 * "email".
 */
package app.registration

import com.google.gson.annotations.SerializedName

data class ResendEmailConfirmationDomainBody(
    @field:SerializedName("email") private val email: String
)
