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
    @JvmField val remoteSource: SessionDao,
    @JvmField val dataSource: AttendeeDao,
): JalveTecRepository, agendadata.AgendaDataSource {

    /**
     * Emits a single Boolean: true when categories are stored for the body's component.
     */
    override fun checkComponentDataIsLoaded(param: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
        return remoteSource
            .getSessionsByComponent(param.component.id)
            .map { it.isNotEmpty() }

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
     * Reads the entries of the category id, mapped by DayTimeSlotMapper.
     */
    override fun getMeetingsForDay(param: GetJalveTecFromDBDomainBody): Single<List<AudioVisualItem>> {
        return dataSource.getSessionAttendees(param.jalveTecCategoryId)
            .map(DayTimeSlotMapper(DataModelMapper.instance, 1))
    }

    /**
     * Same mapper input as searchJalveTecInCategory, but scoped to a component id.
     */
    override fun searchJalveTecInComponent(param: SearchJalveTecInComponentDomainBody): Single<List<AudioVisualItem>> {
        return dataSource.getAttendeesByUserInSession(param.searchQuery, param.componentId)
            .map(DayTimeSlotMapper(DataModelMapper.instance, 0))
    }

    /**
     * The stored categories of the component, as category items.
     */
    override fun getMeetingsByUser(param: GetJalveTecCategoriesFromDBDomainBody): Single<List<AudioVisualCategoryItem>> {
        return remoteSource
            .getSessionsByComponent(param.jalveTecComponentId)
            .map { categories -> categories.map { AudioVisualCategoryItem(it.id, it.name) } }
    }

    /**
     * The contact-form call is wrapped with ActionDispatcher(this, body, 11) before
     * the accepted request maps to true.
     */
    override fun addSessionLike(param: GetJalveTecDomainBody): Single<Boolean> {
        return SingleDoOnSuccess(repository.sendContactForm(param), ActionDispatcher(this, param, 11))
            .map { true }
    }

    /** The database this repository writes to, for work run in one of its transactions (ActionDispatcher kind 11). */
    override fun database(): RoomDB = database
}
