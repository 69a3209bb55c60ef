package repository

import app.agenda.JalveTecRepository
import app.galritec.GetJalveTecCategoriesFromDbDomainBody
import app.galritec.GetJalveTecDomainBody
import app.galritec.GetJalveTecFromDbDomainBody
import app.galritec.SearchJalveTecInCategoryDomainBody
import app.galritec.SearchJalveTecInComponentDomainBody
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import app.components.CheckComponentDataIsLoadedBody
import app.data.repository.EntityModelMapper
import app.pelravan.ActionDispatcher
import items.AudioVisualCategoryItem
import items.AudioVisualItem
import app.mapper.MeetingApi
import app.mapping.MappingFunction
import operators.MappedSingle
import app.ixlebex.ResultMapper
import rx.Single
import app.domain.session.AttendeeDao
import app.domain.session.SessionDao

internal class JalveTecRepositoryImpl(
    private val repository:MeetingApi,
    private val database:RoomDB,
    private val remoteSource: SessionDao,
    private val dataSource: AttendeeDao,
): JalveTecRepository {

    /**
     * Emits a single Boolean: the sessions found for the body's component id go through
     * ResultMapper.listNotEmpty.
     */
    override fun isUserAttending(param: CheckComponentDataIsLoadedBody): Single<Boolean> {
        return remoteSource
            .getSessionsByComponent(param.component.componentId)
            .map(ResultMapper::listNotEmpty)

    }

    /**
     * Searches attendees by the query text and category id, then maps them with the shared
     * DataModelMapper and 0.
     */
    override fun getTimeSlots(param: SearchJalveTecInCategoryDomainBody): Single<List<AudioVisualItem>> {
        return dataSource.getAttendeesByUser(param.searchQuery, param.categoryId)
            .map(DayTimeSlotMapper(DataModelMapper.instance, 0))
    }

    /**
     * Reads attendees for the category id, mapped by EntityModelMapper with selector 1.
     */
    override fun getMeetingsForDay(param: GetJalveTecFromDbDomainBody): Single<List<AudioVisualItem>> {
        return dataSource.getSessionAttendees(param.jalveTecCategoryId)
            .map(EntityModelMapper(DataModelMapper.instance, 1))
    }

    /**
     * Same mapper input as getTimeSlots, but scoped to a component id.
     */
    override fun getSessionsForDay(param: SearchJalveTecInComponentDomainBody): Single<List<AudioVisualItem>> {
        return dataSource.getAttendeesByUserInSession(param.searchQuery, param.componentId)
            .map(SessionMapper(DataModelMapper.instance, 0))
    }

    /**
     * Selector 2 makes EntityModelMapper produce category items here.
     */
    override fun getMeetingsByUser(param: GetJalveTecCategoriesFromDbDomainBody): Single<List<AudioVisualCategoryItem>> {
        return remoteSource
            .getSessionsByComponent(param.jalveTecComponentId)
            .map(EntityModelMapper(DataModelMapper.instance, 2))
    }

    /**
     * The contact-form call is wrapped with ActionDispatcher(this, body, 11) before
     * changeRequestCheck yields a Boolean.
     */
    override fun addSessionLike(param: GetJalveTecDomainBody): Single<Boolean> {
        return MappedSingle(repository.sendContactForm(param), ActionDispatcher(this, param, 11))
            .map(MappingFunction::changeRequestCheck)
    }

}
