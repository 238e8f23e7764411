/*
 * Decides whether the host application is in the foreground or the background. It combines a
 * lifecycle state held in SystemInfoService with queries to ActivityManager about the app's tasks.
 * getApplicationUiState first reads SystemInfoService.activityState. The paused, stopped,
 * saved-instance and destroyed states answer BACKGROUND directly, while the unknown and active
 * states consult the activity manager. That query picks a check by SDK level. The no-argument
 * overload supplies the context from MapboxSDKCommon.
 */
package com.mapbox.common

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi

internal object SystemInformationUtils {

    /**
     * Any task whose id is not -1 makes the result FOREGROUND. With no tasks, or only tasks with
     * id -1, it stays BACKGROUND.
     */
    private fun getAppStateLollipopAndHigher(context: Context): ApplicationUiState {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        var result = ApplicationUiState.BACKGROUND
        for (taskInfo in activityManager.appTasks) {
            if (taskInfo.taskInfo.id != -1) {
                result = ApplicationUiState.FOREGROUND
            }
        }
        return result
    }

    @Suppress("DEPRECATION")
    private fun getAppStatePreLollipop(context: Context): ApplicationUiState {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val packageName = context.applicationContext.packageName
        var result = ApplicationUiState.UNKNOWN
        // At most 32 tasks are requested, and that limit is reused below to tell whether the list
        // may have been cut short.
        val runningTasks = activityManager.getRunningTasks(32)
        for (taskInfo in runningTasks) {
            // Tasks without a top activity are skipped instead of matched.
            val topPackageName = taskInfo?.topActivity?.packageName ?: continue
            if (topPackageName == packageName) {
                result = ApplicationUiState.FOREGROUND
            }
        }
        // With fewer tasks than requested, no match among them means background.
        return if (runningTasks.size < 32 && result == ApplicationUiState.UNKNOWN) {
            ApplicationUiState.BACKGROUND
        } else {
            result
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun getAppStateQAndHigher(context: Context): ApplicationUiState {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // An empty task list gives false, so the result is BACKGROUND.
        val isInForeground = activityManager.appTasks.any { it.taskInfo.isRunning }
        return if (isInForeground) {
            ApplicationUiState.FOREGROUND
        } else {
            ApplicationUiState.BACKGROUND
        }
    }

    @SuppressLint("ObsoleteSdkInt")
    @Suppress("DEPRECATION")
    private fun getApplicationUiStateFromActivityManager(context: Context): ApplicationUiState {
        // API 29 and higher use the isRunning check, and older levels use the task-id check.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            getAppStateQAndHigher(context)
        } else {
            getAppStateLollipopAndHigher(context)
        }
    }

    fun getApplicationUiState(context: Context): ApplicationUiState {
        return when (SystemInfoService.activityState) {
            SystemInfoService.ActivityState.Unknown -> {
                // With no lifecycle state recorded, the answer comes from the activity manager
                // alone.
                getApplicationUiStateFromActivityManager(context)
            }
            SystemInfoService.ActivityState.Created,
            SystemInfoService.ActivityState.Started,
            SystemInfoService.ActivityState.Resumed -> {
                // In an active lifecycle state, only a BACKGROUND answer from the activity manager
                // overrides the lifecycle, and any other answer becomes FOREGROUND.
                val uiState = getApplicationUiStateFromActivityManager(context)
                if (uiState == ApplicationUiState.BACKGROUND) {
                    // The lifecycle state alone is not trusted; the activity manager
                    // is asked whether the application is in background.
                    ApplicationUiState.BACKGROUND
                } else {
                    ApplicationUiState.FOREGROUND
                }
            }
            SystemInfoService.ActivityState.Paused,
            SystemInfoService.ActivityState.Stopped,
            SystemInfoService.ActivityState.SaveInstanceState,
            SystemInfoService.ActivityState.Destroyed -> {
                ApplicationUiState.BACKGROUND
            }
        }
    }

    @JvmStatic
    fun getApplicationUiState(): ApplicationUiState {
        return getApplicationUiState(MapboxSDKCommon.context)
    }

    /**
     * Of the paths shown, only the pre-Lollipop query produces UNKNOWN, and getApplicationUiState
     * never returns it.
     */
    internal enum class ApplicationUiState {
        UNKNOWN,
        FOREGROUND,
        BACKGROUND
    }
}
