package app.work

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.quaderel.app.common.work.worker.LoadRemainingEventComponentsWorker

/**
 * Runs an event's background work through WorkManager: opening an event enqueues one
 * LoadRemainingEventComponentsWorker (unique per event, tagged with the event), leaving it cancels
 * that event's work, and signing out cancels all work.
 */
class WorkRepositoryImpl(private val context: Context) : WorkRepository {

    override fun scheduleWorkForEvent(eventId: Int) {
        val request = OneTimeWorkRequest.Builder(LoadRemainingEventComponentsWorker::class.java)
            .addTag(eventTag(eventId))
            .build()
        // An event opened again while its components are still loading keeps the running work.
        WorkManager.getInstance(context)
            .enqueueUniqueWork(loadWorkName(eventId), ExistingWorkPolicy.KEEP, request)
    }

    override fun cancelWorkForEvent(eventId: Int) {
        WorkManager.getInstance(context).cancelAllWorkByTag(eventTag(eventId))
    }

    override fun cancelAllWork() {
        WorkManager.getInstance(context).cancelAllWork()
    }

    private fun eventTag(eventId: Int) = "event_work_$eventId"

    private fun loadWorkName(eventId: Int) = "load_remaining_event_components_$eventId"
}
