package app.ui.listeners2

import androidx.lifecycle.ViewModel
import app.agenda.EventColorsProvider
import cs.SearchSuggestionPresenter
import cs.SearchSuggestionRepository
import viewmodel.ViewModelFactory

/**
 * The search suggestions' view model as the listeners2 provider builds it: the typed text's
 * check, the suggestions store, the view-model factory and the event colours.
 */
class SearchSuggestionsViewModel(
    @JvmField val searchSuggestionPresenter: SearchSuggestionPresenter,
    @JvmField val searchSuggestionRepository: SearchSuggestionRepository,
    @JvmField val viewModelFactory: ViewModelFactory,
    @JvmField val storageRepository: EventColorsProvider
) : ViewModel()
