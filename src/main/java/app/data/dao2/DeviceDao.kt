package app.data.dao2

/**
 * A single Boolean check that takes one Long argument.
 */
interface DeviceDao {
	fun hasDevice(devicesNeeded: Long): Boolean
}
