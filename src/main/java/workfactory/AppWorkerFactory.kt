package workfactory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/**
 * The WorkManager's worker factory: each worker class name has its own [WorkerFactory]. A class
 * without one is left to WorkManager's default factory.
 */
class AppWorkerFactory(
    private val factories: Map<String, WorkerFactory>
) : androidx.work.WorkerFactory() {

    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? = factories[workerClassName]?.createWorker(appContext, workerParameters)
}
