package app.venues.model

/**
 * The venues component whose categories and venues are loaded ([venuebodies.VenuesDomainBody]).
 */
interface VenueArgument
