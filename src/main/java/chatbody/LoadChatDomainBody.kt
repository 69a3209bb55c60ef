package chatbody

/** The chat whose stored rows are replaced by a load. */
data class LoadChatDomainBody(@JvmField val id: Int)
