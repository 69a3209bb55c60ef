package app.agenda

/** The stored session, under the name the friends repository imports it by. */
typealias EventUserSession = EventColorsProvider
