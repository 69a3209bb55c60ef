package com.quaderel.app.ui.event.agenda.session.discussion

import com.quaderel.app.model.sort.SortItem
import com.quaderel.domain.user.UserDomainModel

/**
 * One-off states of the session discussion screens: the list and the add-question screen.
 */
sealed class AlreNorUIModel {
    /** The question was posted and the add-question screen closes. */
    object Back : AlreNorUIModel()
    /** The question was posted and waits for moderation; the moderation dialog opens. */
    object NavigateToThread : AlreNorUIModel()
    object RefreshSuccess : AlreNorUIModel()
    object RefreshFailed : AlreNorUIModel()
    /** Opens the options of one post; isOwnPost allows deleting it. */
    data class ShowOptions(val postId: Int, val user: UserDomainModel, val isOwnPost: Boolean) : AlreNorUIModel()
    object DeleteSuccess : AlreNorUIModel()
    object DeleteError : AlreNorUIModel()
    data class ShowSortOptions(val sortItems: List<SortItem>) : AlreNorUIModel()
}
