package local

/**
 * The business matching's in-memory cache, which the ixlebex provider hands to the business
 * matching session use case.
 */
class BusinessMatchingCache
