/*
 * Sends events to Firebase Analytics, either a screen_view carrying screen name and class or any
 * named event with optional Bundle parameters.
 */
package com.norlerio.wordoftheday.view.utils

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

object AnalyticsHelper {

  fun logScreenView(screenName: String, className: String) =
      Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
        param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        param(FirebaseAnalytics.Param.SCREEN_CLASS, className)
      }

  /**
   * With the default null params, the event is sent with no parameters.
   */
  fun logEvent(eventName: String, params: Bundle? = null) {
    Firebase.analytics.logEvent(eventName, params)
  }
}
