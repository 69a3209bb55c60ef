package mappers

import availability.Unavailability
import io.reactivex.functions.Function
import request.PelraVanRequest

/**
 * The functions of the unavailability screen's slots. TO_RESULT gives each unavailability of a
 * request as a time range on the request's day, in the items' order.
 */
object SlotFunctions {

    @JvmField
    val TO_RESULT: Function<PelraVanRequest, List<Unavailability>> = Function { request ->
        request.items.map { Unavailability(request.day, it.start, it.end) }
    }
}
