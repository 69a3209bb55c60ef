/*
 * A single shared object whose only behaviour is a toString that returns the text kotlin.Unit.
 */
package zv

object e_2 {
    override fun toString(): String {
        return "kotlin.Unit"
    }
}
