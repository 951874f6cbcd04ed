/*
 * Forwards Timber log lines to Firebase Crashlytics. Each line is stored as a custom key named
 * after its tag, so a newer line with the same tag overwrites the older one. Only ERROR lines are
 * also recorded as non-fatal exceptions.
 */
package com.norlerio.wordoftheday.view.utils

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashReportingTree : Timber.Tree() {

  override fun log(priority: Int, tag: String?, message: String, throwable: Throwable?) {
    // With a null tag the key is "message" and the value begins with "null", since a Kotlin
    // template prints a null as that word.
    FirebaseCrashlytics.getInstance().setCustomKey(tag ?: CRASHLYTICS_DEFAULT_TAG_KEY, "$tag $message")
    if (priority == Log.ERROR) {
      // Without a throwable, an Exception wrapping the message is recorded, so errors still get a
      // stack trace.
      FirebaseCrashlytics.getInstance().recordException(throwable ?: Exception(message))
    }
  }

  companion object {

    private const val CRASHLYTICS_DEFAULT_TAG_KEY = "message"
  }
}
