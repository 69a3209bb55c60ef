package partners

import com.quaderel.domain.attachment.LinkedImage

/** A partner's logo, for a partner whose logo has a url. */
data class PartnerImage(val partnerId: Int, val image: LinkedImage)
