package bannersdb

/**
 * A stored banner of a component. No caller reads a member of it yet.
 */
class BannerModel
