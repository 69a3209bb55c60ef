/*
 * Declares the social media component's data operations. These are a Boolean check that the
 * component's data is stored, an Observable of channel lists and a Single Boolean action on the
 * same channels body. The last is a Single of news metadata for a news body.
 */
package app.agenda

import io.reactivex.Observable
import io.reactivex.Single
import app.socialmedia.GetSocialMediaNewsDomainBody
import app.socialmedia.LoadSocialMediaChannelsDomainBody
import app.socialmedia.SocialMediaChannelDomainModel
import app.socialmedia.SocialMediaNewsMetaDomainModel
import app.components.CheckIfComponentDataIsLoadedDomainBody

interface SocialMediaRepository {

    fun checkComponentDataIsLoaded(domainBody: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun loadSessions(domainBody: LoadSocialMediaChannelsDomainBody): Observable<List<SocialMediaChannelDomainModel>>

    /**
     * The default loadChannels delegates here, so an implementation of this method also serves
     * that call.
     */
    fun removeSession(domainBody: LoadSocialMediaChannelsDomainBody): Single<Boolean>

    /** Loads the component's channels from the server and stores them, under the name the merged load consumer calls. */
    fun loadChannels(domainBody: LoadSocialMediaChannelsDomainBody): Single<Boolean> = removeSession(domainBody)

    fun getNews(domainBody: GetSocialMediaNewsDomainBody): Single<SocialMediaNewsMetaDomainModel>
}
