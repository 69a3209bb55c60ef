package authorization

/**
 * Shows each authorization result on [view]: its title, its message and its status, in that order
 * (the merged step app/inbox3/ViewCallback.java variant 3).
 */
class AuthorizationPresenter(@JvmField val view: AuthorizationView)
