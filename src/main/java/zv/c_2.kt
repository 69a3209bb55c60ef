/*
 * A read-only holder of one value; with out variance, c_2 of a subtype can be used as c_2 of its
 * supertype.
 */
package zv

interface c_2<out T> {
    val value: T
}
