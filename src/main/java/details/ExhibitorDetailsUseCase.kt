package details

import app.bravano.usecase.ExhibitorDetailLoader

/**
 * The exhibitor details use case under the name the ixlebex provider gives it; its work is
 * [loader]'s (one component's exhibitors).
 */
class ExhibitorDetailsUseCase(@JvmField val loader: ExhibitorDetailLoader)
