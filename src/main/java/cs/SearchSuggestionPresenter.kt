package cs

/**
 * The typed e-mail address check under the name the listeners2 provider gives it; the work is
 * validation.SearchSuggestionPresenter's.
 */
class SearchSuggestionPresenter : validation.SearchSuggestionPresenter()
