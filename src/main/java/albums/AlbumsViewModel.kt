package albums

import androidx.lifecycle.ViewModel

/**
 * The albums screen's view model; its albums are loaded per component through getAlbumsUseCase.
 */
class AlbumsViewModel(@JvmField val getAlbumsUseCase: GetAlbumsUseCase) : ViewModel()
