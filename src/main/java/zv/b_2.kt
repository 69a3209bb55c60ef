/*
 * Holds a three-part version number, rejects any part outside one byte, and packs the parts into
 * one int so that equality, hashing and ordering all work on that single value.
 */
package zv

class b_2(val major: Int, val minor: Int, val patch: Int) : Comparable<b_2> {

    companion object {
        @JvmField
        val CURRENT = b_2(1, 5, 31)
    }

    // All three components packed into one number, one byte each
    val version: Int

    init {
        if (major !in 0..255 || minor !in 0..255 || patch !in 0..255) {
            throw IllegalArgumentException("Version components are out of range: $major.$minor.$patch")
        }
        // For example, 1.5.31 packs to 65536 + 1280 + 31 = 66847.
        version = (major shl 16) + (minor shl 8) + patch
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is b_2) return false
        return version == other.version
    }

    /**
     * Packed values stay within 0..16777215, so this subtraction cannot overflow, and its sign
     * orders the versions.
     */
    override fun compareTo(other: b_2): Int = version - other.version

    override fun hashCode(): Int = version

    override fun toString(): String = "$major.$minor.$patch"
}
