package app.speakers.nav

import com.quaderel.domain.banner.model.BannerDomainModel

/**
 * A banner without an image has nothing to show.
 */
fun BannerDomainModel.isEmpty(): Boolean = image.url.isNullOrEmpty()
