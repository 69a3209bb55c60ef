package albumsparams

/**
 * Asks for the albums of one component.
 */
data class AlbumsParams(val componentId: Int)
