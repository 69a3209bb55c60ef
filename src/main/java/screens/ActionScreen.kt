package screens

/**
 * A screen with one main action, run when its action button is clicked.
 */
interface ActionScreen {

    fun performAction()
}
