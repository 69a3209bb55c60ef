package jp

/**
 * The store of the meeting components that the listeners2 provider hands to the meeting
 * components presenter.
 */
class PelraVanComponentsStore
