package partnerbodies

/** The partners component whose stored partner categories are observed. */
data class PartnerCategoriesBody(val componentId: Int)
