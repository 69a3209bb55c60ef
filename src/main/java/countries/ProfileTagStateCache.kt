package countries

import app.meeting.rx.DispatchingFunctions
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Function

/**
 * Turns the typed tag text into CountryState values; a newer text replaces the check of the one
 * before it.
 */
class ProfileTagStateCache(private val tagList: ProfileTagList) : ObservableTransformer<String, CountryState> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(upstream: Observable<String>): ObservableSource<CountryState> =
        upstream.switchMap(DispatchingFunctions(tagList, TAG_STATE) as Function<String, ObservableSource<CountryState>>)

    companion object {
        // DispatchingFunctions' branch for a ProfileTagList.
        const val TAG_STATE = 13
    }
}
