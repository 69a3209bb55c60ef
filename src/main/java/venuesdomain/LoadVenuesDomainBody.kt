package venuesdomain

/** The venues component of an event whose categories and venues are loaded: [venuebodies.VenuesDomainBody]. */
typealias LoadVenuesDomainBody = venuebodies.VenuesDomainBody
