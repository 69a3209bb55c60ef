package resources

import com.quaderel.domain.attachment.LinkedImage

/** An image that a resource's content shows; normal is its image when it has one. */
data class ResourceImage(val normal: LinkedImage?)
