package audiovisualsdb

/** The audiovisual (JalveTec) categories and items of a component, sent to be stored: [emailchange.EmailChangeRequest]. */
typealias ChangeRequest = emailchange.EmailChangeRequest
