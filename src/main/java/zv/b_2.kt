package zv

class b_2(val p: Int, val q: Int, val r: Int) : Comparable<b_2> {

    companion object {
        @JvmField
        val s = b_2(1, 5, 31)
    }

    // All three components packed into one number, one byte each
    val c: Int

    init {
        // Each component must fit one byte, or packed values would collide and misorder.
        if (p !in 0..255 || q !in 0..255 || r !in 0..255) {
            throw IllegalArgumentException("Version components are out of range: $p.$q.$r")
        }
        // For 1.5.31: 65536 + 1280 + 31 = 66847.
        c = (p shl 16) + (q shl 8) + r
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is b_2) return false
        return c == other.c
    }

    /**
     * Subtraction cannot overflow: both values lie in 0..16777215.
     */
    override fun compareTo(other: b_2): Int = c - other.c

    override fun hashCode(): Int = c

    override fun toString(): String = "$p.$q.$r"
}
