package partner.db

/**
 * Plain holder without Room annotations. Nothing links the three lists together.
 */
data class PartnersCategoriesWithPartnersAndContactPersonsDB(
    @JvmField
    val partnersCategoriesDB: List<PartnersCategoryDB>,
    val partnersDB: List<PartnerDB>,
    val contactPersonsDB: List<PartnerContactPersonDB>,
)
{
    /** The partners and their contact persons under the names the merged Java store step reads. */
    @JvmField val partners: List<PartnerDB> = partnersDB
    @JvmField val contactPersons: List<PartnerContactPersonDB> = contactPersonsDB
}
