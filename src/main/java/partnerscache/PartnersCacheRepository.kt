package partnerscache

import partner.datasource.ContactPersonDataSource
import partner.datasource.PartnerCategoryDataSource
import partner.datasource.PartnerDataSource

/**
 * The stored partners of a partners component: its categories, their partners and the partners'
 * contact persons, as the merged Java store step writes a fetched component.
 */
class PartnersCacheRepository(
    @JvmField val attendanceDao: PartnerCategoryDataSource,
    @JvmField val sessionDao: PartnerDataSource,
    @JvmField val ticketDao: ContactPersonDataSource
)
