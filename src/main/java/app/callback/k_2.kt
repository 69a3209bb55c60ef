package app.callback

/**
 * The action that TaggedCallback case 22 posts on SpeakerActionsViewModel.action: the view model,
 * the report result it answers and the action's kind (2: a report was answered). The observer of
 * action reads these three. The name is the one the first commit gives.
 */
class k_2(
    @JvmField val owner: Any,
    @JvmField val value: Any,
    @JvmField val kind: Int
)
