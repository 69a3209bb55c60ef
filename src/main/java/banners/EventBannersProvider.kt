package banners

import app.agenda.EventColorsProvider
import imaging.ImageCache

/**
 * The banners of an event, their images from the image cache and their colours from the event's
 * colours (app/wiring/SwitchProvider kind 1 builds it).
 */
class EventBannersProvider(
    private val imageCache: ImageCache,
    private val eventColorsProvider: EventColorsProvider
)
