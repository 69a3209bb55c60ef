/*
 * Closed set of results that the country and profile-tag transformers emit per input string. The
 * objects carry no data, while the data classes carry a string or a map.
 */
package countries

sealed class CountryState {
    object Idle : CountryState()
    object Empty : CountryState()
    data class CountriesList(val countriesList: Map<String, String>) : CountryState()
    data class CountryAutoCompleted(val autoCorrectedString: String) : CountryState()
    data class CountryError(val correctString: String) : CountryState()
    data class TagValid(val currentText: String) : CountryState()
    data class TagInvalid(val validTag: String) : CountryState()
}
