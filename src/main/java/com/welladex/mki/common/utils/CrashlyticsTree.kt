package com.welladex.mki.common.utils

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

/**
 * A [timber.log.Timber.Tree] implementation that sends warnings, errors and their exceptions to Firebase Crashlytics
 */
class CrashlyticsTree : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Only WARN, ERROR and ASSERT go to Crashlytics. VERBOSE, DEBUG and INFO are dropped.
        if (priority >= Log.WARN) {
            val crashlytics = FirebaseCrashlytics.getInstance()
            if (tag != null) crashlytics.log("[$tag] $message")
            else crashlytics.log(message)
            // Messages are kept as log lines for the next report, and a throwable is recorded as a
            // non-fatal exception.
            t?.let { crashlytics.recordException(it) }
        }

    }
}
