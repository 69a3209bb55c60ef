package com.quaderel.domain.attachment

/** The sizes of an image: the full one (xxxhdpi) and a medium one. */
data class LinkedUrls(val xxxhdpi: String?, val medium: String)

/**
 * An image with a url, and its thumbnail url when there is one. The thumbnail is the medium size;
 * without one the full image stands for both sizes. The urls are the same in every event.
 */
data class LinkedImage(val url: String, val thumbnailUrl: String?) {

    fun getLinkedUrls(eventId: Int): LinkedUrls = LinkedUrls(url, thumbnailUrl ?: url)
}

/** The attachment's image as a [LinkedImage]; null when the attachment has no url. */
fun AttachmentDomainModel.toLinkedImage(): LinkedImage? = url?.let { LinkedImage(it, thumbnailUrl) }

fun AttachmentDomainModel.getLinkedUrls(eventId: Int): LinkedUrls? = toLinkedImage()?.getLinkedUrls(eventId)
