package com.quaderel.app.ui.event.socialmedia

import com.quaderel.app.model.filter.FilterItem

/**
 * States and one-off events of the social media wall that its view model posts.
 */
abstract class SocialMediaUIModel {

    /**
     * A page of news is stored; [filterId] is the cursor (timestamp of the last news) that the next
     * page is requested after, null when there is none.
     */
    data class PostsUpdate(val hasMorePages: Boolean, val filterId: Long?) : SocialMediaUIModel()

    /** A page request failed. */
    object RefreshError : SocialMediaUIModel()

    /** The last page has been loaded. */
    object PagingEnd : SocialMediaUIModel()

    /** A pull-to-refresh reloaded the first page. */
    data class RefreshSuccess(val uiModel: PostsUpdate) : SocialMediaUIModel()

    /** Opens the channel filter with these items. */
    data class ShowFilterPopup(val filterList: List<FilterItem>) : SocialMediaUIModel()

    /** Whether the toolbar shows the active-filter indicator. */
    data class FiltersStateUpdate(val enabled: Boolean) : SocialMediaUIModel()
}
