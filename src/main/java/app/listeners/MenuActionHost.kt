package app.listeners

/**
 * Owner of a menu whose items report their id to [onMenuAction] (CaseClickListener and
 * CaseClickListenerExtended case 0); the second argument carries optional extras.
 */
class MenuActionHost(@JvmField val onMenuAction: (Int, Any?) -> Unit)

/** One entry of a [MenuActionHost] menu. */
class MenuItemModel(@JvmField val id: Int)
