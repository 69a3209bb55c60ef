package workfactory

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Builds one kind of worker with the dependencies it holds. */
interface WorkerFactory {

    fun createWorker(appContext: Context, workerParameters: WorkerParameters): ListenableWorker
}
