/*
 * Checks that ViewModelFactory, used through a ViewModelProvider, returns the very instance a
 * class's Provider gives. It also checks that a class with no Provider in the map is refused with
 * IllegalArgumentException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import javax.inject.Provider
import org.junit.Assert.assertSame
import org.junit.Test

class ViewModelFactoryTest {

    class GreetingViewModel : ViewModel()
    class UnboundViewModel : ViewModel()

    private val injected = GreetingViewModel()
    private val factory = ViewModelFactory(
        mapOf<Class<out ViewModel>, Provider<ViewModel>>(GreetingViewModel::class.java to Provider<ViewModel> { injected })
    )

    @Test
    fun givesTheInjectedViewModel() {
        assertSame(injected, ViewModelProvider(ViewModelStore(), factory).get(GreetingViewModel::class.java))
    }

    @Test(expected = IllegalArgumentException::class)
    fun refusesAClassThatWasNotInjected() {
        factory.create(UnboundViewModel::class.java)
    }
}
