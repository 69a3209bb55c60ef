package venuerequests

/**
 * The venues of the venues component [componentId].
 */
data class ComponentVenuesRequest(val componentId: Int)
