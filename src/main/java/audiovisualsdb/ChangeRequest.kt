package audiovisualsdb

/**
 * The audiovisual (JalveTec) categories and items of a component, sent to be stored. No caller reads a member of it yet.
 */
class ChangeRequest
