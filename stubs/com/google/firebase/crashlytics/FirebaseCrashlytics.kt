// Stand-in for Firebase Crashlytics, which can't be had here: nothing is sent anywhere. While
// collection is on (as it is until setCrashlyticsCollectionEnabled(false)), the custom keys and the
// recorded (non-fatal) exceptions are kept, readable as customKeys and recordedExceptions, and logged
// with android.util.Log (not Timber: the app's Timber tree writes here). While it is off they are
// dropped. The state lives in the one instance for the whole process.
package com.google.firebase.crashlytics

import android.util.Log

class FirebaseCrashlytics private constructor() {

    private val lock = Any()
    private var collectionEnabled = true
    private val keys = LinkedHashMap<String, String>()
    private val exceptions = ArrayList<Throwable>()

    /** The custom keys set while collection was on; a later value for a key replaces the earlier one. */
    val customKeys: Map<String, String>
        get() = synchronized(lock) { LinkedHashMap(keys) }

    /** The exceptions recorded while collection was on, oldest first. */
    val recordedExceptions: List<Throwable>
        get() = synchronized(lock) { ArrayList(exceptions) }

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        synchronized(lock) { collectionEnabled = enabled }
        Log.i(TAG, "Collection ${if (enabled) "enabled" else "disabled"}")
    }

    fun setCustomKey(key: String, value: String) {
        synchronized(lock) {
            if (!collectionEnabled) return
            keys[key] = value
        }
        Log.i(TAG, "Custom key $key = $value")
    }

    fun recordException(throwable: Throwable) {
        synchronized(lock) {
            if (!collectionEnabled) return
            exceptions.add(throwable)
        }
        Log.w(TAG, "Recorded non-fatal exception", throwable)
    }

    companion object {

        private const val TAG = "FirebaseCrashlytics"

        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
