package agendalist

/**
 * The loading state of an agenda list: [loading] is true while a page is being fetched, and the
 * step that receives the page clears it (DispatchingFunctions, any kind but 0).
 */
class AgendaListLoader {

    @JvmField
    var loading: Boolean = false
}
