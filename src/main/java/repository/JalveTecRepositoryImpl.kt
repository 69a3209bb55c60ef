package repository

import app.agenda.JalveTecRepository
import app.galritec.GetJalveTecCategoriesFromDBDomainBody
import app.galritec.GetJalveTecDomainBody
import app.galritec.GetJalveTecFromDBDomainBody
import app.galritec.SearchJalveTecInCategoryDomainBody
import app.galritec.SearchJalveTecInComponentDomainBody
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.data.repository.EntityModelMapper
import app.pelravan.ActionDispatcher
import items.AudioVisualCategoryItem
import items.AudioVisualItem
import app.mapper.ApiService
import app.mapping.MappingFunction
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.ixlebex.ResultMapper
import io.reactivex.Single
import app.domain.session.AttendeeDao
import app.domain.session.SessionDao
import app.data.repository.SessionMapper

internal class JalveTecRepositoryImpl(
    private val repository:ApiService,
    private val database:RoomDB,
    private val remoteSource: SessionDao,
    private val dataSource: AttendeeDao,
): JalveTecRepository {

    /**
     * Emits a single Boolean: the sessions found for the body's component id go through
     * ResultMapper.listNotEmpty.
     */
    override fun checkComponentDataIsLoaded(param: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        return remoteSource
            .getSessionsByComponent(param.component.componentId)
            .map(ResultMapper::listNotEmpty)

    }

    /**
     * Searches attendees by the query text and category id, then maps them with the shared
     * DataModelMapper and 0.
     */
    override fun searchJalveTecInCategory(param: SearchJalveTecInCategoryDomainBody): Single<List<AudioVisualItem>> {
        return dataSource.getAttendeesByUser(param.searchQuery, param.categoryId)
            .map(DayTimeSlotMapper(DataModelMapper.instance, 0))
    }

    /**
     * Reads attendees for the category id, mapped by EntityModelMapper with selector 1.
     */
    override fun getMeetingsForDay(param: GetJalveTecFromDBDomainBody): Single<List<AudioVisualItem>> {
        return dataSource.getSessionAttendees(param.jalveTecCategoryId)
            .map(EntityModelMapper(DataModelMapper.instance, 1))
    }

    /**
     * Same mapper input as searchJalveTecInCategory, but scoped to a component id.
     */
    override fun searchJalveTecInComponent(param: SearchJalveTecInComponentDomainBody): Single<List<AudioVisualItem>> {
        return dataSource.getAttendeesByUserInSession(param.searchQuery, param.componentId)
            .map(SessionMapper(DataModelMapper.instance, 0))
    }

    /**
     * Selector 2 makes EntityModelMapper produce category items here.
     */
    override fun getMeetingsByUser(param: GetJalveTecCategoriesFromDBDomainBody): Single<List<AudioVisualCategoryItem>> {
        return remoteSource
            .getSessionsByComponent(param.jalveTecComponentId)
            .map(EntityModelMapper(DataModelMapper.instance, 2))
    }

    /**
     * The contact-form call is wrapped with ActionDispatcher(this, body, 11) before
     * changeRequestCheck yields a Boolean.
     */
    override fun addSessionLike(param: GetJalveTecDomainBody): Single<Boolean> {
        return SingleDoOnSuccess(repository.sendContactForm(param), ActionDispatcher(this, param, 11))
            .map(MappingFunction::changeRequestCheck)
    }

}
