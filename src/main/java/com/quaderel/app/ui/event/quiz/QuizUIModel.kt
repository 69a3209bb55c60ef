package com.quaderel.app.ui.event.quiz

import com.quaderel.app.model.filter.FilterItem
import com.quaderel.domain.quiz.model.QuizResultDomainModel

/**
 * States of the quiz list screens.
 */
open class QuizUIModel {

    object Idle : QuizUIModel()

    object Loading : QuizUIModel()

    /** Opens the filter dialog with the quiz mode filters. */
    data class ShowFilters(val filters: List<FilterItem>) : QuizUIModel()

    /** Opens the result screen of a quiz whose results may be shown. */
    data class ShowResults(val result: QuizResultDomainModel) : QuizUIModel()

    /** Tells the toolbar whether any filter is applied. */
    data class FiltersStateUpdate(val isFiltersApplied: Boolean) : QuizUIModel()

    /** A quiz was finished (or left); posted by the merged callback CallbackDispatcher2 case 14. */
    object Completed : QuizUIModel()
}
