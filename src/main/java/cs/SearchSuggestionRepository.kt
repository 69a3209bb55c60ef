package cs

/**
 * The store of search suggestions that the listeners2 provider hands to the suggestions view
 * model.
 */
class SearchSuggestionRepository
