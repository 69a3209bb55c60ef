package agenda.data

import com.quaderel.data.database.RoomDB
import partner.db.PartnersCategoriesWithPartnersAndContactPersonsDB
import partnersbody.LoadPartnersDomainBody

/**
 * Writes a fetched partners component to the database.
 */
object AgendaRemoteProcessor {

    /**
     * Replaces the component's stored categories, their partners and the partners' contact persons
     * with the fetched ones, in one transaction.
     */
    fun updateSessionSelection(
        response: PartnersCategoriesWithPartnersAndContactPersonsDB,
        database: RoomDB,
        body: LoadPartnersDomainBody
    ) {
        val categories = database.partnerCategoryDataSource()
        val partners = database.partnerDataSource()
        val contactPersons = database.contactPersonDataSource()
        database.runInTransaction {
            categories.getCategoryIds(body.componentId).forEach { categoryId ->
                val partnerIds = partners.getPartnerIdsByCategory(categoryId)
                contactPersons.deleteContactPersonsOfPartners(partnerIds)
                partners.deletePartners(partnerIds)
                categories.deletePartnerCategory(categoryId)
            }
            categories.insert(response.partnersCategoriesDB)
            partners.insert(response.partnersDB)
            contactPersons.insert(response.contactPersonsDB)
        }
    }
}
