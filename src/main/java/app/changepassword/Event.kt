/*
 * Closed set of screen events; Dismiss is its only case.
 */
package app.changepassword

sealed class Event {
    object Dismiss : Event()
}
