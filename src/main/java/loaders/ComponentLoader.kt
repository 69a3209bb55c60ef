package loaders

import componentstore.ComponentRepository

/**
 * Loads the components that a screen shows, through [repository].
 */
class ComponentLoader(@JvmField val repository: ComponentRepository)
