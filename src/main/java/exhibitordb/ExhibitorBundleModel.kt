package exhibitordb

/**
 * A stored exhibitor with its related rows. No caller reads a member of it yet.
 */
class ExhibitorBundleModel
