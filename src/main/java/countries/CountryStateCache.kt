package countries

import app.mapping2.SwitchFunction
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

/**
 * Turns the typed country text into CountryState values; a newer text replaces the check of the
 * one before it.
 */
class CountryStateCache(private val helper: CountriesHelper) : ObservableTransformer<String, CountryState> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<String>): ObservableSource<CountryState> =
        upstream.switchMap(SwitchFunction(helper, COUNTRY_STATE) as Function<String, ObservableSource<CountryState>>)

    companion object {
        // Any case id outside 0 to 15 reaches SwitchFunction's country branch.
        const val COUNTRY_STATE = 16
    }
}
