/*
 * Gives each thread its own java.util.Random, created on first use.
 */
package app.random2

public class RandomStorage() : java.lang.ThreadLocal<java.util.Random>() {
    public override fun initialValue(): java.util.Random {
        return java.util.Random()
    }
}
