package partnerbodies

import com.quaderel.domain.partners.model.PartnerDomainModel

/**
 * Partners to store.
 */
data class PartnersDomainBody(val partners: List<PartnerDomainModel>)
