package components

/**
 * Selects the component of an event that opens first, through [repository].
 */
class SelectComponentUseCase(@JvmField val repository: SelectedComponentRepository)
