/*
 * Declares an empty class with no members, fields or state.
 */
package device

class DeviceInfoProvider
