// Stand-in for Firebase Analytics' Kotlin extensions (firebase-analytics-ktx), which can't be had
// here: Firebase.analytics gives the one FirebaseAnalytics, and logEvent(name) { param(key, value) }
// builds the parameters' Bundle and logs the event with it.
package com.google.firebase.analytics.ktx

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance

fun FirebaseAnalytics.logEvent(name: String, block: ParametersBuilder.() -> Unit) {
    logEvent(name, ParametersBuilder().apply(block).bundle)
}

class ParametersBuilder {

    val bundle = Bundle()

    fun param(key: String, value: String) {
        bundle.putString(key, value)
    }
}
