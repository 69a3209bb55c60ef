package menu

/**
 * Owns the toolbar that each MenuConfig is applied to.
 */
class MenuController(val toolbar: MenuToolbar)
