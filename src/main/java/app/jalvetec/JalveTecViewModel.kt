package app.jalvetec

import androidx.lifecycle.ViewModel
import items.AudioVisualItem
import app.galritec.GetJalveTecUseCase
import app.galritec.GetJalveTecFromDbUseCase
import app.galritec.GetJalveTecFromDBDomainBody
import livedata.LiveEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the audio-visual use case and exposes loaded items through jalveTecState.
 */
class JalveTecViewModel(
    val _getJalveTecFromDBUseCase: GetJalveTecFromDbUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val jalveTecState = LiveEvent<List<AudioVisualItem>>()

    /** Reads the stored entries of the category [categoryId] into jalveTecState. */
    fun loadJalveTec(categoryId: Int) {
        disposables.add(
            _getJalveTecFromDBUseCase.execute(GetJalveTecFromDBDomainBody(categoryId))
                .subscribe({ jalveTecState.value = it }, {})
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
