package app.galritec

/**
 * A single category id selects which stored jalvetec are returned.
 */
data class GetJalveTecFromDBDomainBody(val jalveTecCategoryId: Int)
