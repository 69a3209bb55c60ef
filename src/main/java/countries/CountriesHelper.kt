/*
 * Builds a sorted list of country display names from the JVM's available locales and checks tags
 * against it without regard to case. getCountries rebuilds the list on every call, and
 * containsCountry calls it once per check, so there is no caching between the two. The
 * countryStateCache transformer is built during construction with this instance passed in.
 */
package countries

import io.reactivex.ObservableTransformer
import java.util.Locale

open class CountriesHelper {

    /**
     * Without the renamed getter, this property's JVM getter would clash with the getCountries()
     * method. Nothing in this class assigns it, because getCountries fills a local list of the
     * same name instead.
     */
    @get:JvmName("getCountriesField")
    lateinit var countries: List<String>

    fun getCountries(): List<String> {
        val locales = Locale.getAvailableLocales()
        val countries = mutableListOf<String>()
        for (locale in locales) {
            val country = locale.displayCountry
            // strips characters up to and including the space from both ends
            fun CharSequence.trim(): CharSequence {
                var startIndex = 0
                var endIndex = length - 1
                var startFound = false

                while (startIndex <= endIndex) {
                    val index = if (!startFound) startIndex else endIndex
                    val match = this[index].code <= ' '.code

                    if (!startFound) {
                        if (!match)
                            startFound = true
                        else
                            startIndex += 1
                    } else {
                        if (!match)
                            break
                        else
                            endIndex -= 1
                    }
                }
                return this.subSequence(startIndex, endIndex + 1)
            }

            // The trimmed text only decides whether to keep an entry. For example, " France "
            // trims to "France" and is kept. A locale with no country gives an empty display name:
            // endIndex starts at -1, so the loop never runs and subSequence(0, 0) is empty.
            val subString = country.toString().trim()
            if (subString.isNotEmpty()) {
                // The duplicate check and the sort use the untrimmed name, so two names that
                // differ only in outer spaces would both be kept.
                if (!countries.contains(country)) {
                    countries.add(country)
                }
            }
        }
        countries.sort()
        return countries
    }

    fun containsCountry(tag: String?): Boolean {
        getCountries().forEach {
            // The comparison ignores case. A null tag never matches, so the method returns false.
            if (it.equals(tag, true)) {
                return true
            }
        }
        return false
    }

    val countryStateCache: ObservableTransformer<String, CountryState> = CountryStateCache(this)
}
