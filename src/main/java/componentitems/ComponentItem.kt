package componentitems

/**
 * A speaker of an event component. No caller reads a member of it yet.
 */
class ComponentItem
