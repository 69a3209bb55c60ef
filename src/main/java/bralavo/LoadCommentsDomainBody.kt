package bralavo

/**
 * The request for a page of a feed-wall thread's comments, as the merged comments step reads it
 * (ActionDispatcher kind 5): bralavo.domain.body.LoadBralaVoCommentsDomainBody.
 */
interface LoadCommentsDomainBody
