package details

/**
 * Hands a loaded details header to the list's adapter.
 */
class DetailsDataSource(val adapter: DetailsAdapter)
