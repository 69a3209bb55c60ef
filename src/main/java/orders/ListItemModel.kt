package orders

import com.quaderel.domain.taxi.model.TaxiDestination

/**
 * One taxi order of the user; dateIsoString is the creation time as the server sent it.
 */
data class ListItemModel(
    val id: Int,
    val dateIsoString: String,
    val pickupLocation: String,
    val destination: TaxiDestination,
    val isCancelled: Boolean
)
