/*
 * Runs a location survey as a foreground Android service. The start action registers a
 * location-mode receiver, shows an ongoing notification, schedules a keep-alive job and launches
 * awaitLocation on a private single-thread scope. awaitLocation follows the campaign flow and, for
 * a null campaign or one with survey work, passes a location flow to LocationFlowCollector. The
 * companion's serviceRunning flag is shared state that blocks a second start; the stop action,
 * task removal and onDestroy all clear it. Stopping cancels the scope's job, so collection ends
 * through awaitLocation's cancellation catch.
 */
package com.brirador.app.service.survey

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkBuilder
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.gpsalert.LocationModeReceiver
import app.repo.pixel.Pixel
import app.repo.pixel.PixelRepository
import app.task.TaskRepo
import app.campaign2.CampaignRepo
import app.repo.chunk.ChunkRepo
import app.repo.chunk.WaterSourceArea
import app.campaign2.Campaign
import app.support.Tuple3
import com.google.android.gms.location.LocationRequest
import com.brirador.app.R
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import location2.LatLongLocation
import com.patloew.colocation.CoLocation
import javax.inject.Inject
import work.WorkKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineExceptionHandler
import survey.location.flatMapLatestLocation
import survey.location.LocationFlowCollector
import survey.LocationService
import timber.log.Timber
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

class SurveyService : LocationService() {

    /**
     * Set from each start intent's extra before any action is handled; scheduleKeepAlive reads it,
     * so it must not run before the first onStartCommand.
     */
    lateinit var workType: WorkTypeViewLayer
    val exceptionHandler = ExceptionLogger()

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others; cancelling it
     * ends every coroutine launched on scope.
     */
    val job = SupervisorJob()
    /**
     * All coroutines of scope run one at a time on this single thread.
     */
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    /**
     * exceptionHandler logs uncaught failures of launched coroutines instead of handing them to
     * the thread's default handler.
     */
    val scope = CoroutineScope(dispatcher + job + exceptionHandler)

    var entries = LinkedHashMap<String, Pair<Pixel, Boolean>>()

    val binder = LocalBinder()

    @Inject
    lateinit var taskRepo: TaskRepo
    @Inject
    lateinit var coLocation: CoLocation
    @Inject
    lateinit var workManager: WorkManager
    @Inject
    lateinit var campaignRepo: CampaignRepo
    @Inject
    lateinit var chunkRepo: ChunkRepo
    @Inject
    lateinit var pixelRepo: PixelRepository
    @Inject
    lateinit var locationBroadcastReceiver: LocationModeReceiver

    /**
     * The fixed unique name with REPLACE keeps at most one pending keep-alive, so each call
     * restarts the 9-second delay. The work type goes along as an ordinal under the same key that
     * onStartCommand reads.
     */
    fun scheduleKeepAlive() {

        OneTimeWorkRequest.Builder(KeepAliveTask::class.java)
                .setInitialDelay(9000, TimeUnit.MILLISECONDS)
                .setInputData(Data.Builder().putInt("WORK_TYPE_EXTRA", workType.ordinal).build())
                .build().also {
                    workManager.enqueueUniqueWork(KeepAliveTask::class.java.name, ExistingWorkPolicy.REPLACE, it)
                }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    inner class LocalBinder : Binder()

    /**
     * Called for every location the survey receives, before it is matched against the chunks.
     */
    fun onLocationUpdate(location: Location) {
        Timber.d("Location update %s, %s", location.latitude, location.longitude)
    }

    override fun onDestroy() {
        super.onDestroy()
        LocationModeReceiver.Alerter.setAlertActive(this, false)
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example when the service is destroyed without having handled a start action.
        try {
            unregisterReceiver(locationBroadcastReceiver)
        } catch (e: IllegalArgumentException) {
            Timber.w(e, "Location receiver was not registered")
        }
        /**
         * Cancels the job even when the stop action or task removal already cleared the flag.
         */
        serviceRunning = false
        job.cancel()
        // Closing shuts down the executor thread, so scope can run nothing afterwards.
        dispatcher.close()
    }

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // The ordinal is turned back into the enum by indexing values(); a missing extra gives 0,
        // the first constant.
        workType = WorkTypeViewLayer.values()[intent!!.getIntExtra("WORK_TYPE_EXTRA", 0)]
        when (intent?.action) {
            "ACTION_START_SERVICE" -> {
                // Guards against registering the receiver twice and launching a second location
                // collector when a start intent arrives again or is redelivered.
                if (!serviceRunning) {
                    Timber.i("Survey service started")
                    registerReceiver(locationBroadcastReceiver, LocationModeReceiver.locationModeFilter)
                    serviceRunning = true
                    scheduleKeepAlive()
                    NavDeepLinkBuilder(applicationContext)
                            .setGraph(R.navigation.nav_graph)
                            .setDestination(R.id.work)
                            .createPendingIntent().also { contentIntent ->
                                val notification = NotificationCompat.Builder(
                                        applicationContext,
                                        "CHANNEL_SURVEY_SCANNING_ID"
                                )
                                        .setContentTitle(getString(R.string.notification_survey_title))
                                        .setContentText(getString(R.string.notification_survey_description))
                                        .setSmallIcon(R.drawable.ic_location)
                                        .setContentIntent(contentIntent)
                                        .setTicker(getString(R.string.notification_survey_description))
                                        .setOngoing(true)
                                        .build()

                                // Promotes the service to the foreground under notification id 1,
                                // with the ongoing notification that opens the work screen.
                                startForeground(
                                        1, notification
                                )
                            }
                    LocationModeReceiver.Alerter.notifyIfGpsOff(application)
                    // Launched on scope so that job.cancel in the stop action or onDestroy ends
                    // the collection.
                    scope.launch {
                        awaitLocation(this@SurveyService)
                    }
                }
            }
            "ACTION_STOP_SERVICE" -> {
                Timber.i("Survey service stopped")
                // Cancels every WorkManager request of the app, the pending keep-alive included.
                workManager.cancelAllWork()
                serviceRunning = false
                job.cancel()
                stopForeground(true)
                // stopSelf leads to onDestroy, which unregisters the receiver and closes the
                // dispatcher.
                stopSelf()
            }
            "ACTION_RESET_KEEP_ALIVE" -> {
                scheduleKeepAlive()
            }
        }
        // After the process is killed the system restarts the service with the last intent; the
        // flag then starts false again, so a redelivered start action runs the full setup.
        return START_REDELIVER_INTENT
    }

    override fun onTaskRemoved(intent: Intent?) {
        super.onTaskRemoved(intent)
        // Only the flag is cleared here; the service and its scope keep running until stopped.
        serviceRunning = false
    }

    companion object {
        @JvmField
        var serviceRunning = false
        /**
         * Stops the service directly rather than through the stop action, so WorkManager requests
         * are not cancelled here; onDestroy still cancels the job.
         */
        fun stop(context: Context) {
            Timber.i("stopService()")
            context.stopService(Intent(context, SurveyService::class.java))
        }

        /** Ends a running survey with the stop action, which also cancels its keep-alive. */
        fun logout(context: Context) {
            if (serviceRunning) context.startService(Intent(context, SurveyService::class.java).setAction("ACTION_STOP_SERVICE"))
        }

        /**
         * True when the survey is already running (the caller then logs out of it); otherwise
         * opens the work screen, where the survey starts.
         */
        fun onLogin(context: Context, navController: NavController): Boolean {
            if (serviceRunning) return true
            navController.navigate(R.id.work)
            return false
        }

        fun onLogout(context: Context) = stop(context)

        /**
         * Opens the work screen, the destination of the survey notification.
         */
        fun openForms(context: Context, navController: NavController) {
            navController.navigate(R.id.work)
        }

        /**
         * No campaign, or the location lies outside every chunk: nothing is scanned.
         */
        fun onSurveyUnavailable(service: SurveyService) {
            Timber.w("Survey unavailable")
        }

        /**
         * flatMapLatest drops the previous location flow on each campaign emission. A campaign
         * without survey work ends collection through the catch below.
         */
        suspend fun awaitLocation(service: SurveyService) {
            try {
                // Asks for high-accuracy updates every 3000 ms.
                LocationRequest.create().apply {
                    interval = 3000
                    fastestInterval = 5000
                    priority = LocationRequest.PRIORITY_HIGH_ACCURACY
                }.let { locationRequest ->
                    service.campaignRepo.getCampaignFlow().flatMapLatest { c ->
                        if (c == null || WorkKind.SURVEY in c.workTypes) {
                            flow<Tuple3<Location, WaterSourceArea?, Campaign>?> { flatMapLatestLocation(service, locationRequest, c) }
                        } else {
                            // Throwing a CancellationException inside flatMapLatest ends collect,
                            // and the catch below absorbs it.
                            throw CancellationException("FlatMapLatestLocationLambda() is not exploring")
                        }
                    }.collect(LocationFlowCollector(service))
                }
            } catch (e: CancellationException) {
                // Also reached when the stop action or onDestroy cancels the job while collect is
                // suspended.
                Timber.w("GPS turned off", e)
            }
        }

        /**
         * Returns the point at fraction factor of the way from origin to target. atan2 gives the
         * direction, and sin and cos times the full distance give back the two deltas. Example:
         * origin (0, 0), target (2, 4), factor 0.5 gives deltas 2 and 4, distance √20, sin 2/√20
         * and cos 4/√20, so the result is (1, 2).
         */
        fun offsetPoint(factor: Double, originLat: Double, targetLat: Double, originLong: Double, targetLong: Double): LatLongLocation {
            val yDelta = targetLong - originLong
            val xDelta = targetLat - originLat

            // use atan2 to get the angle; returns radians
            val angle = atan2(xDelta, yDelta)

            // move from the origin along that angle by the distance to the target scaled by factor
            return LatLongLocation(
                    originLat + sqrt(xDelta.pow(2.0) + yDelta.pow(2.0)) * factor * sin(angle),
                    originLong + sqrt(xDelta.pow(2.0) + yDelta.pow(2.0)) * factor * cos(angle)
            )
        }
    }

    /**
     * Serves as both the context element and the handler, so adding it to the scope's context
     * installs it.
     */
    class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }
}
