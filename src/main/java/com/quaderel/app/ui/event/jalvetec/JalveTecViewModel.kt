package com.quaderel.app.ui.event.jalvetec

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.galritec.GetJalveTecCategoriesFromDBDomainBody
import app.galritec.GetJalveTecCategoriesFromDbUseCase
import app.network.NetworkErrorLiveData
import io.reactivex.disposables.CompositeDisposable
import items.AudioVisualCategoryItem
import javax.inject.Inject

/**
 * View model of the audio-visual component screen: the stored categories of the component.
 */
class JalveTecViewModel @Inject constructor(
    private val _getJalveTecCategoriesFromDbUseCase: GetJalveTecCategoriesFromDbUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val categories = MutableLiveData<List<AudioVisualCategoryItem>>()

    /** Read errors, shown by the screen. */
    val networkState = NetworkErrorLiveData()

    /** Reads the stored categories of the component into categories. */
    fun loadCategories(componentId: Int) {
        disposables.add(
            _getJalveTecCategoriesFromDbUseCase.execute(GetJalveTecCategoriesFromDBDomainBody(componentId))
                .subscribe({ categories.value = it }, { networkState.handleError(it) })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
