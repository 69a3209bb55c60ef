package app.mapping2

import com.quaderel.app.ui.global.search.SearchViewModel
import h3.EventInfoMapper

/**
 * The event's-sessions search step (app/inbox/ui/MultiActionListener.java, kind 2): the same session
 * filter as [EventInfoMapper], under the name that step uses.
 */
class PhraseFilterFunction(viewModel: SearchViewModel, searchQuery: String, kind: Int) :
    EventInfoMapper(viewModel, searchQuery, kind)
