/*
 * Two stateless singleton states, Empty and Loaded, carrying no data.
 */
package app.speakers.nav

sealed class SpeakersState {
    object Empty : SpeakersState()

    object Loaded : SpeakersState()
}
