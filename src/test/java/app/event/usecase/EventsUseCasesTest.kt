/*
 * Tests event use cases against java.lang.reflect.Proxy fakes of their repositories. The Rx io and
 * main-thread schedulers are moved onto the test thread, so results arrive synchronously. The
 * shared calls list records every proxied call in order, as method name plus argument list, so
 * tests can assert which collaborators were asked and with what.
 */
package app.event.usecase

import app.agenda.EventColorsProvider
import app.agenda.EventsRepository
import common.Optional
import io.reactivex.Single
import io.reactivex.android.plugins.RxAndroidPlugins
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import schedulers.SchedulersFacade

class EventsUseCasesTest {

    private val calls = mutableListOf<String>()

    /** A stand-in for [T] that answers the named members and records each call in order. */
    private inline fun <reified T> fake(vararg answers: Pair<String, (Array<Any?>) -> Any?>): T {
        val byName = answers.toMap()
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += method.name + (args?.toList() ?: emptyList<Any?>())
            // A member without an answer throws UnsupportedOperationException, so an unexpected
            // call fails the test; the call has already been recorded before the throw.
            val answer = byName[method.name] ?: throw UnsupportedOperationException(method.name)
            answer(args ?: emptyArray())
        } as T
    }

    @Before
    fun runEverythingOnTheTestThread() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RxAndroidPlugins.setInitMainThreadSchedulerHandler { Schedulers.trampoline() }
    }

    @After
    fun resetSchedulers() {
        RxJavaPlugins.reset()
        RxAndroidPlugins.reset()
    }

    @Test
    fun theCurrentEventIsLookedUpByTheStoredEventId() {
        val storage = fake<EventColorsProvider>("getCurrentEventId" to { _ -> 7 })
        val events = fake<EventsRepository>("getEventById" to { _ -> Single.just(Optional.empty<Any>()) })

        GetEventsUseCase(SchedulersFacade(), storage, events).getEvents().test().assertValue(Optional.empty())

        // The id 7 from getCurrentEventId becomes the argument of getEventById, and these two are
        // the only calls recorded.
        assertEquals(listOf("getCurrentEventId[]", "getEventById[7]"), calls)
    }

    @Test
    fun storageIsNotReadyWhenThePrefetchFails() {
        val storage = fake<EventColorsProvider>("isEnabled" to { _ -> true })
        val events = fake<EventsRepository>("getEventIds" to { _ -> Single.error<List<Int>>(IOException("offline")) })

        // isEnabled answers true and the getEventIds prefetch errors; the use case turns that
        // error into a single false value and completes instead of failing.
        IsStorageReadyUseCase(SchedulersFacade(), storage, events).isStorageReady().test().assertResult(false)
    }
}
