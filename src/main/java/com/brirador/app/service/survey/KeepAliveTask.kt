package com.brirador.app.service.survey

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters

/**
 * Scheduled by SurveyService.scheduleKeepAlive. When it runs it sends the service its reset
 * action with the same work type, and the service schedules the next run.
 */
class KeepAliveTask(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        applicationContext.startService(
            Intent(applicationContext, SurveyService::class.java)
                .setAction("ACTION_RESET_KEEP_ALIVE")
                .putExtra("WORK_TYPE_EXTRA", inputData.getInt("WORK_TYPE_EXTRA", 0))
        )
        return Result.success()
    }
}
