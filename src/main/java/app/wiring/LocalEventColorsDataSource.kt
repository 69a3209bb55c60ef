package app.wiring

import android.content.Context
import repository.EventColorsRepository

/**
 * The event colours kept on the device, read through the event colours repository
 * (app/wiring/SwitchProvider kind 0 builds it).
 */
class LocalEventColorsDataSource(
    private val context: Context,
    private val repository: EventColorsRepository
)
