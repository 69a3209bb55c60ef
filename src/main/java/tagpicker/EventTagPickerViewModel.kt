/*
 * Loads the user's tags for an event, maps the result through ResultMapper.profileTagModels and
 * publishes it on tags. Failures go to events, which is also exposed as networkErrorLiveData. Each
 * subscription is held in disposables, which onCleared disposes so no callback outlives the view
 * model.
 */
package tagpicker

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.ui.callbacks.ResultMapper
import com.quaderel.domain.tag.usecase.UpdateUserEventTagsUseCase

import errors.ErrorConsumer
import io.reactivex.functions.Consumer
import io.reactivex.disposables.CompositeDisposable
import app.network.NetworkErrorLiveData
import app.agenda.EventColorsProvider
import tags.LoadEventUserTagsUseCase
import usertags.LoadEventUserTagsDomainBody

class EventTagPickerViewModel(
    val _storageRepository: EventColorsProvider,
    val _loadEventUserTagsUseCase: LoadEventUserTagsUseCase,
    val _updateUserEventTagsUseCase: UpdateUserEventTagsUseCase,
) : ViewModel() {

    @JvmField
    val disposables = CompositeDisposable()

    /**
     * Read-only alias of the constructor's colors provider.
     */
    val storageRepository: EventColorsProvider get() = _storageRepository

    @JvmField
    val tags = MutableLiveData<List<TagListItem>>()
    val state = MutableLiveData<EventTagPickerEvent>()
    val events = NetworkErrorLiveData()

    override fun onCleared() {
        disposables.dispose()
    }

    fun loadUserTags(
        eventId: Int,
    ) {
        // No scheduler is set, so the callbacks run on whatever thread the use case emits on.
        disposables.add(
            _loadEventUserTagsUseCase(LoadEventUserTagsDomainBody(eventId))
                .map(ResultMapper.profileTagModels)
                .subscribe(
                    { onTagsLoaded(it as List<TagListItem>) },
                    errorConsumer(eventId)
                )
        )
    }

    private fun onTagsLoaded(
        tagList: List<TagListItem>,
    ) {
        // Only the list is posted: Default closes the screen, which stays open for the picking.
        tags.postValue(tagList)
    }

    private fun errorConsumer(eventId: Int) = Consumer<Throwable> { events.handleError(it) }

    /** The merged callbacks' name for [events], where failed requests are reported. */
    @JvmField
    val networkErrorLiveData = events
}
