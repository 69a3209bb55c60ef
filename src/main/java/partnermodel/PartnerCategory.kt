package partnermodel

import com.quaderel.domain.partners.model.PartnerDomainModel

/**
 * One partners category of a partners component with its partners, in their order.
 */
data class PartnerCategory(
    val id: Int,
    val name: String,
    val order: Int,
    val partners: List<PartnerDomainModel>
)
