package photoboothlist

/**
 * The photo booth grid; a tapped photo hands its id to [PrivaRioCallbacks]
 * (CaseClickListenerExtended case 10).
 */
class PrivaRioAdapter {

    interface PrivaRioCallbacks {
        fun onPhotoClicked(privaRioId: Int)
    }
}
