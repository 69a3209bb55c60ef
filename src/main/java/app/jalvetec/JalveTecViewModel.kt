package app.jalvetec

import androidx.lifecycle.ViewModel
import items.AudioVisualItem
import app.galritec.GetJalveTecUseCase
import livedata.LiveEvent
import io.reactivex.disposables.CompositeDisposable

/**
 * Holds the audio-visual use case and exposes loaded items through jalveTecState.
 */
class JalveTecViewModel(
    val _getJalveTecFromDBUseCase: GetJalveTecUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()
    val jalveTecState = LiveEvent<List<AudioVisualItem>>()
}
