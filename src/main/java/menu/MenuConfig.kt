package menu

/**
 * What a screen's toolbar shows: its title, whether the back arrow shows, and its menu items.
 */
data class MenuConfig(
    val title: String?,
    val showBack: Boolean,
    val items: List<MenuItemConfig>
)

/**
 * One toolbar menu item: its id, as menu clicks report it, and its title.
 */
data class MenuItemConfig(
    val id: Int,
    val title: String
)
