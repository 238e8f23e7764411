/*
 * Plants a Timber tree at app startup through androidx.startup, and the tree forwards log lines to
 * Firebase Crashlytics. CrashReportingTree lets through only INFO, WARN, ERROR and ASSERT. It
 * writes each of them as one line into the crash log and records any attached throwable as a
 * non-fatal exception.
 */
package com.brirador.app.startup

import android.content.Context

import androidx.startup.Initializer

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

class LoggerInitializer : Initializer<Unit> {
    override fun create(context: Context) {
        Timber.plant(CrashReportingTree())
    }

    /**
     * It has no dependencies, so androidx.startup needs to run no other initializer first.
     */
    override fun dependencies() = emptyList<Class<Initializer<*>>>()

    class CrashReportingTree : Timber.DebugTree() {
        // These are android.util.Log's INFO (4), WARN (5), ERROR (6) and ASSERT (7); verbose and
        // debug calls are dropped before log is reached.
        override fun isLoggable(priority: Int) = 4 == priority || 5 == priority || 6 == priority || 7 == priority

        override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
            val priorityLetter = when (priority) {
                android.util.Log.VERBOSE -> "V"
                android.util.Log.DEBUG -> "D"
                android.util.Log.INFO -> "I"
                android.util.Log.WARN -> "W"
                android.util.Log.ERROR -> "E"
                android.util.Log.ASSERT -> "A"
                else -> null
            }

            // parse as a single line message
            val bug = FirebaseCrashlytics.getInstance()
            // For example, a warning tagged Survey with message "no fix" becomes "W: Survey - no
            // fix".
            val line = "$priorityLetter: $tag - $message"

            // add the line to the crash report log
            bug.log(line)

            // if a throwable exists, record it as a non-fatal and send any unsent reports
            if (throwable != null) {
                FirebaseCrashlytics.getInstance().recordException(throwable)
                // Asks Crashlytics to upload any reports it holds but has not yet sent, so the
                // recorded exception does not wait for a later upload.
                FirebaseCrashlytics.getInstance().sendUnsentReports()
            }
        }
    }
}
