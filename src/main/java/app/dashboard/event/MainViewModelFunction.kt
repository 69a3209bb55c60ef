package app.dashboard.event

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

/**
 * The steps of the main view model's requests that take a value and go on with a request:
 * type 0 registers the Firebase messaging token it is given.
 */
class MainViewModelFunction(
    private val viewModel: EventViewModel,
    private val type: Int
) : Function<Any, SingleSource<Any>> {

    override fun apply(value: Any): SingleSource<Any> = when (type) {
        0 -> viewModel.sendFCMRegistrationToken(value as String).map { it }
        else -> Single.error(IllegalArgumentException("Unknown step $type"))
    }
}
