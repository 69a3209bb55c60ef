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

    fun removeSession(domainBody: LoadSocialMediaChannelsDomainBody): Single<Boolean>

    fun getNews(domainBody: GetSocialMediaNewsDomainBody): Single<SocialMediaNewsMetaDomainModel>
}
