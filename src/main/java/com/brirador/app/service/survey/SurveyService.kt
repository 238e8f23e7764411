package com.brirador.app.service.survey

import a3.n_2
import a3.s_2
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.navigation.NavDeepLinkBuilder
import app.gpsalert.LocationModeReceiver
import app.repo.pixel.PixelRepository
import app.task.TaskRepo
import app.campaign2.CampaignRepo
import app.repo.chunk.ChunkRepo
import com.google.android.gms.location.LocationRequest
import com.brirador.app.R
import com.brirador.app.screen.work_type_selection.WorkTypeViewLayer
import location2.LatLongLocation
import com.patloew.colocation.CoLocation
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineExceptionHandler
import survey.location.FlatMapLatestLocationLambda
import survey.location.LocationFlowCollector
import survey.LocationService
import timber.log.Timber
import java.util.LinkedHashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.Executors

/**
 * Started service driven by intent actions; location collection runs only between a start action
 * and a stop action or destroy.
 */
class SurveyService : LocationService() {

    lateinit var workType: WorkTypeViewLayer
    val exceptionHandler = ExceptionLogger()

    val job = SupervisorJob()
    /**
     * One thread means coroutines in this scope never run in parallel. The SupervisorJob keeps one
     * child's failure from cancelling the others, and ExceptionLogger logs what escapes.
     */
    val dispatcher = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val scope = CoroutineScope(dispatcher + job + exceptionHandler)

    var map = LinkedHashMap<Any, Any>()

    val binder = LocalBinder()

    @Inject
    lateinit var tracker: TaskRepo
    @Inject
    lateinit var preferences: CoLocation
    @Inject
    lateinit var workManager: s_2
    @Inject
    lateinit var campaignRepo: CampaignRepo
    @Inject
    lateinit var surveyRepo: ChunkRepo
    @Inject
    lateinit var syncRepo: PixelRepository
    @Inject
    lateinit var locationBroadcastReceiver: LocationModeReceiver

    /**
     * Sends workType's ordinal under the same "WORK_TYPE_EXTRA" key that onStartCommand reads.
     * workType must already be set, or the lateinit access throws.
     */
    fun scheduleKeepAlive() {

        n_2.a_2(KeepAliveTask::class.java)
                .f(9000)
                .apply { b.e = androidx.work.b_2.a_2().apply { b("WORK_TYPE_EXTRA", workType.ordinal) }.a() }
                .b().also {
                    workManager.e(a3.e_2.REPLACE, listOf(it))
                }
    }

    override fun onBind(intent: Intent): IBinder {
        super.onBind(intent)
        return binder
    }

    inner class LocalBinder : Binder()

    override fun onDestroy() {
        super.onDestroy()
        LocationModeReceiver.alerter.setAlertActive(this, false)
        unregisterReceiver(locationBroadcastReceiver)
        /**
         * Skips cancelling when the stop action already cleared the flag.
         */
        if (serviceRunning) {
            serviceRunning = false
            job.cancel()
        }
    }

    @SuppressLint("MissingPermission")
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        // Runs for every action, including stop and reset. A missing extra selects ordinal 0, the
        // first WorkTypeViewLayer value.
        workType = WorkTypeViewLayer.values()[intent!!.getIntExtra("WORK_TYPE_EXTRA", 0)]
        when (intent?.action) {
            "ACTION_START_SERVICE" -> {
                // Keeps a repeated start from registering the receiver twice or launching a second
                // location collector.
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

                                startForeground(
                                        1, notification
                                )
                            }
                    LocationModeReceiver.alerter.notifyIfGpsOff(application)
                    // Cancelled through job when the service is stopped or destroyed.
                    scope.launch {
                        awaitLocation(this@SurveyService)
                    }
                }
            }
            "ACTION_STOP_SERVICE" -> {
                Timber.i("Survey service stopped")
                workManager.b()
                serviceRunning = false
                job.cancel()
                stopForeground(true)
                stopSelf()
            }
            "ACTION_RESET_KEEP_ALIVE" -> {
                scheduleKeepAlive()
            }
        }
        // If the system kills the service, it is restarted with the last intent delivered again.
        return START_REDELIVER_INTENT
    }

    /**
     * Clears the flag only; the job and the receiver stay until onDestroy.
     */
    override fun onTaskRemoved(intent: Intent?) {
        super.onTaskRemoved(intent)
        serviceRunning = false
    }

    companion object {
        /**
         * Shared across the process; true from start until stop, destroy or task removal.
         */
        var serviceRunning = false
        fun stop(context: Context) {
            Timber.i("stopService()")
            context.stopService(Intent(context, SurveyService::class.java))
        }

        /**
         * flatMapLatest drops the previous location flow on each campaign emission. Any emission
         * other than EXPLORING ends collection through the catch below.
         */
        suspend fun awaitLocation(service: SurveyService) {
            try {
                LocationRequest.d().apply {
                    g(3000)
                    z(5000)
                    A(LocationRequest.PRIORITY_HIGH_ACCURACY)
                }.let { locationRequest ->
                    service.campaignRepo.campaignFlow().flatMapLatest { c ->
                        if (c == EXPLORING) {
                            FlatMapLatestLocationLambda(service.preferences, locationRequest)
                        } else {
                            throw CancellationException("FlatMapLatestLocationLambda() is not exploring")
                        }
                    }.collect(LocationFlowCollector(service))
                }
            } catch (e: CancellationException) {
                Timber.w("GPS turned off", e)
            }
        }

        /**
         * Moves from the origin toward the target by factor times their straight-line distance in
         * plain degrees, with no spherical correction. For example, origin (0,0), target (3,4) and
         * factor 0.5 give (1.5,2.0). Factor 1 returns the target, and equal points return the
         * origin.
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

    class ExceptionLogger : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.e(exception)
        }
    }
}
