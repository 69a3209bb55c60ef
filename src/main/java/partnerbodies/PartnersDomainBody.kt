package partnerbodies

import partner.db.PartnersCategoriesWithPartnersAndContactPersonsDB

/**
 * Fetched partners components to store: each one's categories, partners and contact persons.
 */
data class PartnersDomainBody(val partners: List<PartnersCategoriesWithPartnersAndContactPersonsDB>)
