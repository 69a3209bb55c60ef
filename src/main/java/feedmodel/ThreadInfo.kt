package feedmodel

/** The feed-wall channel whose threads are loaded. */
class ThreadInfo(@JvmField val id: Int)
