package panel

/**
 * A panel whose click runs its action; the merged click handler's default branch calls
 * [performAction].
 */
class ActionPanel(private val action: Runnable) {

    fun performAction() = action.run()

    companion object {
        const val CLASS_INIT = 0
    }
}
