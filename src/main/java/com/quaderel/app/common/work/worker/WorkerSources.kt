package com.quaderel.app.common.work.worker

/** The image of a resource, under the name the component-loading worker uses. */
typealias ResourceImage = resources.ResourceImage
