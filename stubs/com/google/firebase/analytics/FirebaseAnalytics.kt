// Stand-in for Firebase Analytics, which can't be had here: nothing is sent anywhere. Each event is
// kept with (a copy of) its parameters, readable in order as loggedEvents, and logged with
// android.util.Log. The one instance (Firebase.analytics) lives for the whole process.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    /** An event as it was logged: its name and its parameters (null when it had none). */
    class LoggedEvent(val name: String, val params: Bundle?) {
        override fun toString() = "LoggedEvent($name, $params)"
    }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val SCREEN_NAME = "screen_name"
        const val SCREEN_CLASS = "screen_class"
    }

    private val events = ArrayList<LoggedEvent>()

    /** Every event logged so far, oldest first. */
    val loggedEvents: List<LoggedEvent>
        get() = synchronized(events) { ArrayList(events) }

    fun logEvent(name: String, params: Bundle?) {
        val event = LoggedEvent(name, params?.let { Bundle(it) })
        synchronized(events) { events.add(event) }
        Log.i(TAG, "Event $name ${event.params ?: "(no parameters)"}")
    }

    companion object {

        private const val TAG = "FirebaseAnalytics"

        internal val instance = FirebaseAnalytics()
    }
}
