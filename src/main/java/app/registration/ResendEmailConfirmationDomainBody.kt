package app.registration

import gd.SerializedName

data class ResendEmailConfirmationDomainBody(
    @field:SerializedName("email") private val email: String
)
