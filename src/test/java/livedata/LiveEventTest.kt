/*
 * Tests that LiveEvent delivers a value once. An observer on a resumed lifecycle gets the value,
 * gets nothing more after a stop and a resume, and an observer added afterwards gets nothing at
 * all.
 */
package livedata

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LiveEventTest {

    /**
     * A LifecycleOwner whose state the test moves by hand through its registry.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry(this)
        override fun getLifecycle(): Lifecycle = registry
    }

    @Test
    fun anEventIsDeliveredOnceAndNotAgainOnReactivationOrToLateObservers() {
        val event = LiveEvent<String>()
        val owner = Owner().apply { registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) }
        val received = mutableListOf<String>()
        event.observe(owner) { received.add(it) }

        event.value = "opened"
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        val late = mutableListOf<String>()
        // A plain LiveData would hand its current value to an observer added at this point. This
        // one is expected not to.
        event.observeForever { late.add(it) }

        assertEquals(listOf("opened"), received)
        assertEquals(emptyList<String>(), late)
    }
}
