package countries

/**
 * The outcome of preparing the country list; Ready once it can be used.
 */
sealed class CountryStateResult {
    object Ready : CountryStateResult()
}
