/*
 * Declares the JalveTec data operations as RxJava Singles that each emit one value and complete.
 * Two return a Boolean: the check that a component's data is stored and addSessionLike. Three
 * return AudioVisualItem lists and one returns AudioVisualCategoryItem lists, each chosen by its
 * own body type.
 */
package app.agenda

import app.galritec.GetJalveTecCategoriesFromDBDomainBody
import app.galritec.GetJalveTecDomainBody
import app.galritec.GetJalveTecFromDBDomainBody
import app.galritec.SearchJalveTecInCategoryDomainBody
import app.galritec.SearchJalveTecInComponentDomainBody
import app.components.CheckIfComponentDataIsLoadedDomainBody
import items.AudioVisualCategoryItem
import items.AudioVisualItem
import io.reactivex.Single

interface JalveTecRepository {

    fun checkComponentDataIsLoaded(param: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun searchJalveTecInCategory(param: SearchJalveTecInCategoryDomainBody): Single<List<AudioVisualItem>>

    /**
     * Takes the from-DB body and emits one list of AudioVisualItem rows, like the two search
     * methods around it.
     */
    fun getMeetingsForDay(param: GetJalveTecFromDBDomainBody): Single<List<AudioVisualItem>>

    fun searchJalveTecInComponent(param: SearchJalveTecInComponentDomainBody): Single<List<AudioVisualItem>>

    fun getMeetingsByUser(param: GetJalveTecCategoriesFromDBDomainBody): Single<List<AudioVisualCategoryItem>>

    fun addSessionLike(param: GetJalveTecDomainBody): Single<Boolean>
}
