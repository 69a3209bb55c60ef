package bralavo

/**
 * The last comment of a thread in the feed wall list: the same comment the thread rows update
 * through app.feed.thread.ThreadUpdate.LastComment.
 */
typealias ThreadLastComment = feed.Comment
