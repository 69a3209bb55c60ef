package discussion

/**
 * The request for a session's discussion (AlreNor) posts, as the merged store step reads it
 * (ActionDispatcher kind 10, then SyncRunnable kind 0): app.alrenor.LoadAlreNorPostsDomainBody.
 */
interface AlreNorBody
