/*
 * Checks that BaseUseCase.applySchedulers, given the schedulers SchedulersFacade returns, runs a
 * Single's work on an RxJava io thread and delivers its success or error on the main looper's
 * thread.
 */
package usecase

import android.os.Looper
import io.reactivex.Single
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import schedulers.SchedulersFacade

@RunWith(RobolectricTestRunner::class)
class BaseUseCaseTest {

    private val facade = SchedulersFacade()
    /**
     * An empty subclass is enough, since only the inherited applySchedulers is under test.
     */
    private val useCase = object : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {}
    private val mainThread = Looper.getMainLooper().thread

    /**
     * The test itself runs on the main looper's thread, so tasks posted there run only when idle()
     * is called. This pumps them every 5 ms until a value or an error arrives, giving up after 5
     * seconds so the asserts fail instead of hanging.
     */
    private fun <T> awaitOnMainLooper(single: Single<T>) =
        single.test().also { observer ->
            val deadline = System.currentTimeMillis() + 5_000
            while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < deadline) {
                Thread.sleep(5)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }

    @Test
    fun workRunsInTheBackgroundAndTheResultArrivesOnTheMainThread() {
        var workThread: Thread? = null
        var resultThread: Thread? = null

        val observer = awaitOnMainLooper(
            useCase.applySchedulers(Single.fromCallable { workThread = Thread.currentThread(); 42 })
                .doOnSuccess { resultThread = Thread.currentThread() }
        )

        observer.assertResult(42)
        assertNotEquals(mainThread, workThread)
        // RxCachedThreadScheduler is the name prefix of RxJava 2's io() threads.
        assertTrue(workThread!!.name.startsWith("RxCachedThreadScheduler"))
        assertSame(mainThread, resultThread)
    }

    @Test
    fun anErrorReachesTheSubscriberOnTheMainThread() {
        val failure = IOException("offline")
        var errorThread: Thread? = null

        val observer = awaitOnMainLooper(
            useCase.applySchedulers(Single.error<Int>(failure))
                .doOnError { errorThread = Thread.currentThread() }
        )

        observer.assertError(failure)
        assertEquals(0, observer.valueCount())
        assertSame(mainThread, errorThread)
    }
}
