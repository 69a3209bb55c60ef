package y2

/**
 * The action that TaggedCallback case 25 posts on ListPresenter.action: the presenter, the list
 * model it concerns and the action's kind (6: the model was loaded). The observer of action reads
 * these three. The name is the one the first commit gives.
 */
class e_2(
    @JvmField val owner: Any,
    @JvmField val value: Any,
    @JvmField val kind: Int
)
