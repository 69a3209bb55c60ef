package mapsdb

/**
 * The stored interactive maps of a component. No caller reads a member of it yet.
 */
class InteractiveMapsModel
