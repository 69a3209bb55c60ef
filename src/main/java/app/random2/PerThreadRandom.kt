package app.random2

// Uses a separate java.util.Random for each thread.
public class PerThreadRandom : DelegatingRandom() {
    @JvmField
    public val implStorage: RandomStorage = RandomStorage()

    /**
     * Each calling thread gets its own Random, so threads never share generator state.
     */
    override fun getDelegate(): java.util.Random {
        return this.implStorage.get()
    }
}
