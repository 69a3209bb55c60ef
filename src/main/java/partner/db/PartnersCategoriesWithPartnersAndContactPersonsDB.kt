package partner.db

/**
 * Plain holder without Room annotations. Nothing links the three lists together.
 */
data class PartnersCategoriesWithPartnersAndContactPersonsDB(
    val partnersCategoriesDB: List<PartnersCategoryDB>,
    val partnersDB: List<PartnerDB>,
    val contactPersonsDB: List<PartnerContactPersonDB>,
)
