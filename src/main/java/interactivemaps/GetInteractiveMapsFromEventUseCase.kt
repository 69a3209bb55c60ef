package interactivemaps

/** The interactive maps use case, under the name the component-loading worker imports it by. */
typealias GetInteractiveMapsFromEventUseCase = maps.GetInteractiveMapsFromEventUseCase
