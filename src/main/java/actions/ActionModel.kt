package actions

import user.User

/**
 * A user action's result that carries the signed-in user's row: the session store saves [data]
 * and its id becomes the current user's id.
 */
class ActionModel(@JvmField val data: User)
